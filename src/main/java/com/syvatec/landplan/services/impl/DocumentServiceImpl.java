/*
 * Builds Excel (.xls) files with the JXL library and returns them as Document byte arrays. The
 * template variant copies a classpath workbook, fills ${key} placeholders in its text cells, and
 * then appends data rows to named sheets. The list variant writes a header row of keys, with the
 * data rows under it, to a fresh sheet. Both hand the cell writing to writeRows, which picks a
 * number, date or text cell by the value's type. Output is built in memory.
 */
package com.syvatec.landplan.services.impl;

import com.syvatec.landplan.core.entity.Document;
import com.syvatec.landplan.services.DocumentService;
import com.syvatec.landplan.utils.GetJxlCellStyle;
import com.syvatec.landplan.utils.UUIDGenerator;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import jxl.Cell;
import jxl.CellType;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.springframework.stereotype.Service;

/**
 * Excel文档生成
 */
@Service("documentService")
public class DocumentServiceImpl implements DocumentService {

    private static final String TEMPLATE_PATH = "/excel/";
    private static final String EXCEL_SUFFIX = ".xls";

    /**
     * 按模板生成Excel：模板文字中的${键}替换为extrMap中的值，每个sheet的数据行写在模板已有内容之后
     *
     * @param listmap sheet名称及其数据行
     * @param type    模板名称
     * @param extrMap 模板中的替换值
     */
    @Override
    public Document writeExcel(Map<String, List> listmap, String type, Map<String, Object> extrMap) throws Exception {
        // The template is looked up on the classpath. For example, type "report" reads
        // /excel/report.xls, and the result is named report.xls.
        InputStream in = getClass().getResourceAsStream(TEMPLATE_PATH + type + EXCEL_SUFFIX);
        if (in == null) {
            throw new FileNotFoundException("Excel模板不存在：" + type);
        }
        Workbook template = Workbook.getWorkbook(in);
        in.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Makes a writable copy of the template that writes into the in-memory stream. The
        // read-only template is closed only at the end.
        WritableWorkbook workbook = Workbook.createWorkbook(out, template, new WorkbookSettings());
        for (WritableSheet sheet : workbook.getSheets()) {
            // getRows counts rows up to the last used one, and getRow returns only the cells
            // present in that row.
            for (int row = 0; row < sheet.getRows(); row++) {
                for (Cell cell : sheet.getRow(row)) {
                    // Only text cells are scanned; numbers, dates and formulas keep their template
                    // values.
                    if (cell.getType() == CellType.LABEL) {
                        // The cast relies on the LABEL check above.
                        Label label = (Label) sheet.getWritableCell(cell.getColumn(), cell.getRow());
                        String text = label.getString();
                        // Every key is tried on every label in map order, so a value that itself
                        // contains ${other} can be replaced again by a later entry. With {name:
                        // "A"}, "Project ${name}" becomes "Project A". A null value is written as
                        // the text null.
                        for (Map.Entry<String, Object> entry : extrMap.entrySet()) {
                            text = text.replace("${" + entry.getKey() + "}", String.valueOf(entry.getValue()));
                        }
                        label.setString(text);
                    }
                }
            }
        }
        // Each key names a target sheet, and the rows go below whatever that sheet already holds.
        // For example, a template sheet using rows 0 to 3 gets its data from row 4.
        for (Map.Entry<String, List> entry : listmap.entrySet()) {
            WritableSheet sheet = workbook.getSheet(entry.getKey());
            if (sheet == null) {
                // A key with no matching sheet gets a new sheet after the last one, so its rows
                // start at row 0.
                sheet = workbook.createSheet(entry.getKey(), workbook.getNumberOfSheets());
            }
            // writeRows casts each element to List, so any other element type fails with
            // ClassCastException.
            writeRows(sheet, sheet.getRows(), entry.getValue());
        }
        // The workbook is written and closed before out's bytes are copied into the Document.
        workbook.write();
        workbook.close();
        template.close();
        return new Document(type + EXCEL_SUFFIX, out.toByteArray());
    }

    /**
     * 将数据行写入新的Excel，首行为第一行数据的键
     */
    @Override
    public Document writeExcel(List<Map> list) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // With no template, a fresh workbook holds one sheet named Sheet1.
        WritableWorkbook workbook = Workbook.createWorkbook(out);
        WritableSheet sheet = workbook.createSheet("Sheet1", 0);
        List<List> rows = new ArrayList<List>();
        // The header comes only from the first map's keys. An empty list gives a sheet with no
        // rows at all. Later maps are written in their own value order and are not matched against
        // these keys.
        if (!list.isEmpty()) {
            int column = 0;
            for (Object key : list.get(0).keySet()) {
                sheet.addCell(new Label(column++, 0, String.valueOf(key), GetJxlCellStyle.getHeaderCellStyle()));
            }
        }
        // Each map becomes one row, in the iteration order of its values().
        for (Map map : list) {
            rows.add(new ArrayList(map.values()));
        }
        // Data starts at row 1, just under the header.
        writeRows(sheet, 1, rows);
        workbook.write();
        workbook.close();
        // The file name is a fresh random 32-character id plus .xls, so each export gets its own
        // name.
        return new Document(UUIDGenerator.generate() + EXCEL_SUFFIX, out.toByteArray());
    }

    /**
     * Writes row i at firstRow + i, one cell per list element starting at column 0. The three
     * formats are fetched once per call and shared by every cell.
     */
    private void writeRows(WritableSheet sheet, int firstRow, List rows) throws Exception {
        WritableCellFormat stringFormat = GetJxlCellStyle.getStringFormatCellStyle();
        WritableCellFormat numberFormat = GetJxlCellStyle.getNumberFormatCellStyle();
        WritableCellFormat dateFormat = GetJxlCellStyle.getDateFormatCellStyle();
        for (int i = 0; i < rows.size(); i++) {
            List row = (List) rows.get(i);
            for (int j = 0; j < row.size(); j++) {
                Object value = row.get(j);
                WritableCell cell;
                // Any Number is stored as a double; for example, Integer 12 is written as 12.0 in
                // numberFormat.
                if (value instanceof Number) {
                    cell = new jxl.write.Number(j, firstRow + i, ((Number) value).doubleValue(), numberFormat);
                } else if (value instanceof Date) {
                    cell = new DateTime(j, firstRow + i, (Date) value, dateFormat);
                } else {
                    // Everything else becomes text: null is written as an empty string, and other
                    // objects through String.valueOf.
                    cell = new Label(j, firstRow + i, value == null ? "" : String.valueOf(value), stringFormat);
                }
                sheet.addCell(cell);
            }
        }
    }
}
