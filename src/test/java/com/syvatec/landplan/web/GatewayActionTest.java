/*
 * Checks the gateway page for an entity type and id. It covers the entity's basic fields, its
 * progress rows in time order with the latest shown as final, and the empty entity given for an id
 * that has no records.
 */
package com.syvatec.landplan.web;

import com.syvatec.landplan.ActionTestSupport;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GatewayActionTest extends ActionTestSupport {

    @Test
    public void pageShowsBasicInfoProgressInTimeOrderAndTheLatestAsFinal() throws Exception {
        String page = call("/gateway.action", "type", "fcp", "id", "P1");
        assertTrue(page.contains("<h1>南京软件园二期</h1>"));
        assertTrue(page.contains("<th>用地单位</th><td>南京软件园管委会</td>"));
        // Splitting on the class marker and subtracting one counts how often the progress class
        // occurs.
        assertEquals(3, page.split("class=\"progress\"").length - 1);
        int first = page.indexOf("<td>2020-03-10 10:00:00</td>");
        int second = page.indexOf("<td>2020-03-20 10:00:00</td>");
        int third = page.indexOf("<td>2020-04-02 10:00:00</td>");
        // indexOf returns -1 when a time is missing, so the first check also catches an absent
        // row.
        assertTrue(first > 0 && first < second && second < third);
        assertTrue(page.contains("<p class=\"final\">录入时间：2020-04-02 10:00:00，状态：3"));
    }

    @Test
    public void projectWithFlowRecordsOnlyTakesItsLastRecord() throws Exception {
        String page = call("/gateway.action", "type", "fcp", "id", "P2");
        assertTrue(page.contains("<h1>锡山物流中心(调整)</h1>"));
        assertTrue(page.contains("<th>项目标识</th><td>XSWL-1</td>"));
        // A field with no value renders as an empty cell.
        assertTrue(page.contains("<th>用地单位</th><td></td>"));
        assertEquals(2, page.split("class=\"progress\"").length - 1);
    }

    @Test
    public void projectWithoutRecordsHasAnEmptyEntity() throws Exception {
        // The action is taken from the proxy without running it, and its setters are called
        // directly in place of request parameters.
        GatewayAction action = (GatewayAction) getActionProxy("/gateway.action").getAction();
        action.setType("fcp");
        action.setId("P9");
        assertNull(action.getEntity().getProName());
    }
}
