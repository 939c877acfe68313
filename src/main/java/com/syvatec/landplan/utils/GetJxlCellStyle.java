/*
 * Factory methods for JXL cell formats used when writing spreadsheets: text, number and date body
 * styles, plus a header style. Every call builds a new format with a thin black border on all
 * sides.
 */
package com.syvatec.landplan.utils;

import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.DateFormats;
import jxl.write.NumberFormats;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WriteException;

public class GetJxlCellStyle {
	
	/**
	 * 设置Excel的表体文件格式(String类型)
	 */
	public static WritableCellFormat getStringFormatCellStyle(){
		// 12-point, non-bold, non-underlined "宋体" font for body text.
		WritableFont font = new WritableFont(WritableFont.createFont("宋体"),12,WritableFont.NO_BOLD,false,UnderlineStyle.NO_UNDERLINE);
		WritableCellFormat bodyFormat = new WritableCellFormat(font);
		try {
			bodyFormat.setBorder(Border.ALL,
						BorderLineStyle.THIN, Colour.BLACK);
			// Justified horizontal alignment lets long text wrap evenly across the cell.
			bodyFormat.setAlignment(Alignment.JUSTIFY);
		} catch (WriteException e) {
			System.out.println("表体单元格样式设置失败！");
		}
		return bodyFormat ;
	}
	/**
	 * 设置Excel的表体文件格式(Number类型)
	 */
	public static WritableCellFormat getNumberFormatCellStyle(){
		// NumberFormats.TEXT makes the cell display its content as text.
		WritableCellFormat bodyFormat = new WritableCellFormat(NumberFormats.TEXT);
		try {
			bodyFormat.setBorder(Border.ALL,
						BorderLineStyle.THIN, Colour.BLACK);
		} catch (WriteException e) {
			System.out.println("表体单元格样式设置失败！");
		}
		return bodyFormat;
	}
	/**
	 * 设置Excel的表体文件格式(日期类型)
	 */
	public static WritableCellFormat getDateFormatCellStyle(){
		// Uses JXL's predefined DateFormats.FORMAT1 pattern for date cells.
		WritableCellFormat bodyFormat = new WritableCellFormat(DateFormats.FORMAT1);
		try {
			bodyFormat.setBorder(Border.ALL, 
						BorderLineStyle.THIN, Colour.BLACK);
		} catch (WriteException e) {
			System.out.println("表体单元格样式设置失败！");
		}
		return bodyFormat;
	}
	
	/**
	 * 设置Excel的表头单元格样式
	 */
	public static WritableCellFormat getHeaderCellStyle(){
		// Same font face and size as the text body style, but bold.
		WritableFont font = new WritableFont(WritableFont.createFont("宋体"),12,WritableFont.BOLD,false,UnderlineStyle.NO_UNDERLINE);
		WritableCellFormat headerFormat = new WritableCellFormat(font);
		try {
			headerFormat.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
			// Centred both horizontally and vertically.
			headerFormat.setAlignment(Alignment.CENTRE);
			headerFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
		} catch (WriteException e) {
			System.out.println("表头单元格样式设置失败！");
		}
		return headerFormat;
	}
}
