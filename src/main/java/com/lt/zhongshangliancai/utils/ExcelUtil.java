/*
 * Builds a spreadsheet export with JExcelApi in two steps: initExcel creates the file with titles
 * in row 0, then writeFinancialListToExcel reopens it and appends entries below. The second step
 * copies an existing workbook, so it needs the file from the first step; a missing or unreadable
 * file lands in the catch and shows a toast. Errors are logged, not thrown.
 */
package com.lt.zhongshangliancai.utils;

import android.content.Context;
import android.util.Log;

import com.lt.zhongshangliancai.bean.FinancialStatisticsBean;

import java.io.File;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Writes the financial report as an .xls file (JExcelApi): initExcel makes the file with a header
 * row, writeFinancialListToExcel appends one row per entry.
 */
public class ExcelUtil {

    private static final String TAG = "ExcelUtil";

    /** Creates (or replaces) filePath with one sheet whose first row holds the column titles. */
    public static void initExcel(String filePath, String sheetName, String[] columns) {
        WritableWorkbook workbook = null;
        try {
            File file = new File(filePath);
            File dir = file.getParentFile();
            // Creates missing parent directories so that a path in a new folder can be written.
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            workbook = Workbook.createWorkbook(file);
            WritableSheet sheet = workbook.createSheet(sheetName, 0);
            for (int col = 0; col < columns.length; col++) {
                sheet.addCell(new Label(col, 0, columns[col]));
                // Only the titled columns get width 24; data rows added later set no widths.
                sheet.setColumnView(col, 24);
            }
            workbook.write();
        } catch (Exception e) {
            Log.e(TAG, "initExcel: " + filePath, e);
        } finally {
            close(workbook);
        }
    }

    /** Appends order number, amount and time of each entry below the rows already in the first sheet. */
    public static void writeFinancialListToExcel(List<FinancialStatisticsBean.AccDetailListBean> list, String filePath, Context context) {
        // A null or empty list returns before the file is opened, leaving it unchanged.
        if (list == null || list.isEmpty()) {
            return;
        }
        Workbook source = null;
        WritableWorkbook workbook = null;
        try {
            File file = new File(filePath);
            source = Workbook.getWorkbook(file);
            // A loaded JExcelApi workbook is read-only, so a writable copy of it is made over the
            // same file; write then replaces the file's contents.
            workbook = Workbook.createWorkbook(file, source);
            WritableSheet sheet = workbook.getSheet(0);
            // getRows counts the rows in use, so after initExcel the first entry goes to row 1
            // under the titles, and a later call appends after the earlier rows.
            int row = sheet.getRows();
            for (FinancialStatisticsBean.AccDetailListBean bean : list) {
                sheet.addCell(new Label(0, row, bean.getOrderNo()));
                sheet.addCell(new Label(1, row, bean.getAmount()));
                sheet.addCell(new Label(2, row, bean.getOrderTime()));
                row++;
            }
            workbook.write();
        } catch (Exception e) {
            Log.e(TAG, "writeFinancialListToExcel: " + filePath, e);
            ToastUtils.showShort("导出Excel失败");
        } finally {
            // The writable copy is closed before the source it was built from, and both are
            // released even when writing failed.
            close(workbook);
            if (source != null) {
                source.close();
            }
        }
    }

    private static void close(WritableWorkbook workbook) {
        if (workbook != null) {
            try {
                workbook.close();
            } catch (Exception e) {
                Log.e(TAG, "close", e);
            }
        }
    }
}
