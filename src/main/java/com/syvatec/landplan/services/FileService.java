/*
 * Empty service interface that declares no methods for implementers.
 */
package com.syvatec.landplan.services;

public interface FileService {
}
