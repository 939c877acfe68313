/*
 * Checks the geometry service, which parses WKT text into JTS geometries. It renders them in two
 * forms: a delimited coordinate string, and a list of rings where each ring is a list of point
 * pairs. Each test parses a literal and asserts the exact output text, so any change to number
 * formatting, separators or ring order fails them. The last test parses on several threads and
 * checks that each parse returns its own geometry.
 */
package com.syvatec.landplan.services;

import com.syvatec.landplan.services.impl.GeoServiceImpl;
import com.vividsolutions.jts.geom.Geometry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GeoServiceTest {

    /**
     * One instance is shared by every test and by all the pool threads in the concurrent test.
     */
    private final GeoService geoService = new GeoServiceImpl();

    private static final String POLYGON_WITH_HOLE = "POLYGON((0 0, 10 0, 10 10, 0 10, 0 0), (2 2, 4 2, 4 4, 2 2))";
    private static final String MULTIPOLYGON = "MULTIPOLYGON(((0 0, 1 0, 1 1, 0 0)), ((5 5, 6 5, 6 6, 5 5)))";

    @Test
    public void polygonWithHoleGivesEachRingEndingWithSemicolonAndXyPoints() throws Exception {
        Geometry polygon = geoService.parseWktCoords(POLYGON_WITH_HOLE);
        // The string form drops each ring's closing point and ends every ring with a semicolon.
        // The outer ring is written with seven decimals, while the hole's points come out as plain
        // doubles, so the point (2 2) appears as "2.0,2.0".
        assertEquals("0.0000000,0.0000000,10.0000000,0.0000000,10.0000000,10.0000000,0.0000000,10.0000000;2.0,2.0,4.0,2.0,4.0,4.0;",
                geoService.transform2GtCoordsFormat(polygon));
        // The list form keeps the closing point, so the five-point outer ring yields five pairs,
        // each written with seven decimals.
        List rings = geoService.coordsToList(polygon);
        assertEquals(2, rings.size());
        assertEquals("[[0.0000000, 0.0000000], [10.0000000, 0.0000000], [10.0000000, 10.0000000], [0.0000000, 10.0000000], [0.0000000, 0.0000000]]",
                rings.get(0).toString());
        assertEquals("[4.0000000, 2.0000000]", ((List) rings.get(1)).get(1).toString());
    }

    @Test
    public void multipolygonGivesTheRingsOfEveryPolygon() throws Exception {
        Geometry multipolygon = geoService.parseWktCoords(MULTIPOLYGON);
        // A multipolygon's rings follow one another in polygon order, each with the same semicolon
        // ending.
        assertEquals("0.0000000,0.0000000,1.0000000,0.0000000,1.0000000,1.0000000;5.0000000,5.0000000,6.0000000,5.0000000,6.0000000,6.0000000;",
                geoService.transform2GtCoordsFormat(multipolygon));
        List rings = geoService.coordsToList(multipolygon);
        assertEquals(2, rings.size());
        assertEquals("[6.0000000, 5.0000000]", ((List) rings.get(1)).get(1).toString());
    }

    @Test
    public void collectionNumbersThePointsOfPointsAndLines() throws Exception {
        Geometry collection = geoService.parseWktCoords("GEOMETRYCOLLECTION(POINT(3 4), LINESTRING(0 0, 5 6))");
        // For a collection, each member's points are numbered from 1 and written one per
        // CRLF-ended line, and the list form gives no rings at all.
        assertEquals("1,3.0,4.0\r\n1,0.0,0.0\r\n2,5.0,6.0\r\n", geoService.transform2GtCoordsFormat(collection));
        assertEquals(0, geoService.coordsToList(collection).size());
    }

    @Test
    public void parsesRunTogetherEachGiveTheirOwnGeometry() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Future<Geometry>> parsed = new ArrayList<Future<Geometry>>();
        // Triangle i has two legs of length i, so its area is exactly i*i/2. For example, i = 3
        // gives 4.5, which lets a zero delta catch a geometry handed back to the wrong task.
        for (int i = 1; i <= 400; i++) {
            final String wkt = "POLYGON((0 0, " + i + " 0, " + i + " " + i + ", 0 0))";
            parsed.add(pool.submit(() -> geoService.parseWktCoords(wkt)));
        }
        // shutdown lets the queued parses finish, and each get() below waits for its own result.
        pool.shutdown();
        for (int i = 1; i <= 400; i++) {
            assertEquals(i * i / 2.0, parsed.get(i - 1).get().getArea(), 0);
        }
    }
}
