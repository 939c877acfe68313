/*
 * Returns the model content as a string response and replaces it with posted data through
 * ModelService; the framework sets data through setData before save runs.
 */
package com.syvatec.landplan.web.admin;

import com.syvatec.landplan.core.service.ModelService;
import com.syvatec.landplan.core.web.BaseAction;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class ModelAction extends BaseAction {
    @Autowired
    private ModelService modelService;
    private String data;

    public String content() throws IOException {
        sendString(modelService.getContent());
        return null;
    }

    public void save() throws IOException {
        // Blank or null data gets an error response, and modify is not called.
        if(StringUtils.isNotBlank(data)) {
            modelService.modify(data);
        }else{
            sendError("上传数据为空");
            return;
        }
        sendOk("修改成功");
    }

    public void setData(String data) throws UnsupportedEncodingException {
        this.data = data;
    }
}
