/*
 * Builds two tables around text paragraphs, one with a caption above and one below, converts the
 * written file and checks the w:tbl output. addSolidBorderFill adds one border fill that both
 * tables and every cell use. addTable writes a paragraph with a table control, fills each row with
 * the cells whose row field matches, and adds the caption. addCell sizes each cell at 8000 x 1000
 * HWP units per spanned column and row, and addText gives cells and captions their single
 * paragraph. The assertions split the XML at each <w:tbl> and check text order, cell texts,
 * borders, shading, spans and caption placement.
 */
package com.tf.writefilter.hwp2002;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import kr.dogfoot.hwplib.object.HWPFile;
import kr.dogfoot.hwplib.object.bodytext.Section;
import kr.dogfoot.hwplib.object.bodytext.control.ControlTable;
import kr.dogfoot.hwplib.object.bodytext.control.ControlType;
import kr.dogfoot.hwplib.object.bodytext.control.ctrlheader.CtrlHeaderGso;
import kr.dogfoot.hwplib.object.bodytext.control.gso.caption.Caption;
import kr.dogfoot.hwplib.object.bodytext.control.gso.caption.CaptionDirection;
import kr.dogfoot.hwplib.object.bodytext.control.table.Cell;
import kr.dogfoot.hwplib.object.bodytext.control.table.ListHeaderForCell;
import kr.dogfoot.hwplib.object.bodytext.control.table.Row;
import kr.dogfoot.hwplib.object.bodytext.control.table.Table;
import kr.dogfoot.hwplib.object.bodytext.paragraph.Paragraph;
import kr.dogfoot.hwplib.object.bodytext.paragraph.ParagraphList;
import kr.dogfoot.hwplib.object.docinfo.BorderFill;
import kr.dogfoot.hwplib.object.docinfo.borderfill.BorderThickness;
import kr.dogfoot.hwplib.object.docinfo.borderfill.BorderType;
import kr.dogfoot.hwplib.object.docinfo.borderfill.EachBorder;
import kr.dogfoot.hwplib.object.docinfo.borderfill.fillinfo.PatternType;

class TableConversionTest {

    @TempDir
    File dir;

    @Test
    void tablesConvertWithCellTextSpansBordersAndCaption() throws Exception {
        HWPFile doc = HwpTestDocs.blank();
        Section section = HwpTestDocs.section(doc);
        // The new border fill's id, shared by both tables and all their cells.
        int solid = addSolidBorderFill(doc);
        HwpTestDocs.addParagraph(section, "before table");
        String[][] cells = new String[6][];
        // Each entry is {text, column, row, colSpan, rowSpan}; for i = 4 that is R2C2 at column 4
        // % 3 = 1 and row 4 / 3 = 1, spanning one by one.
        for (int i = 0; i < 6; i++) {
            cells[i] = new String[] { "R" + (i / 3 + 1) + "C" + (i % 3 + 1), "" + i % 3, "" + i / 3, "1", "1" };
        }
        // a caption above: it comes before the table
        addTable(section, solid, 2, 3, cells, "Top caption text", CaptionDirection.Top);
        HwpTestDocs.addParagraph(section, "after table");
        // 3 rows x 2 columns: A spans both columns, B the last two rows; a caption below
        addTable(section, solid, 3, 2, new String[][] { { "A", "0", "0", "2", "1" }, { "B", "0", "1", "1", "2" },
                { "C", "1", "1", "1", "1" }, { "D", "1", "2", "1", "1" } }, "Table caption text", CaptionDirection.Bottom);
        HwpTestDocs.addParagraph(section, "the end");

        String xml = HwpTestDocs.convert(HwpTestDocs.write(doc, dir, "table.hwp"), dir);

        // The split gives exactly three pieces only when there are two tables: the text before the
        // first, then each table with what follows it.
        String[] tables = xml.split("<w:tbl>");
        assertEquals(3, tables.length, xml);
        // The top caption must be written before its table, so it falls in the first piece after
        // the preceding text.
        assertTrue(tables[0].matches("(?s).*<w:t>before table</w:t>.*<w:t>Top caption text</w:t>.*"), tables[0]);
        // Holds the first table's XML alone; the after-table text must lie past its end.
        String first = tables[1].substring(0, tables[1].indexOf("</w:tbl>"));
        assertTrue(tables[1].indexOf("<w:t>after table</w:t>") > first.length(), tables[1]);
        // Without DOTALL, each row becomes | followed by # and the text for every cell once all
        // tags are stripped, which yields |#R1C1#R1C2#R1C3|#R2C1#R2C2#R2C3.
        Matcher rows = Pattern.compile("<w:tr>.*?</w:tr>").matcher(first);
        String texts = "";
        while (rows.find()) {
            texts += "|" + rows.group().replaceAll("<w:tc>", "#").replaceAll("<[^>]*>", "");
        }
        assertEquals("|#R1C1#R1C2#R1C3|#R2C1#R2C2#R2C3", texts, first);
        // Occurrences are counted as split pieces minus one. That holds while each match has more
        // text after it, since a match at the very end would leave no trailing piece. Six means
        // every cell got the solid top border.
        assertEquals(6, first.split("<w:tcBorders><w:top w:val=\"single\"").length - 1, first);
        // The fill 0xCCFFFF is a COLORREF 0x00BBGGRR, so red FF, green FF, blue CC; hence FFFFCC
        // in each of the six cells.
        assertEquals(6, first.split("<w:shd w:val=\"clear\" w:color=\"auto\" w:fill=\"FFFFCC\"/>").length - 1, first);

        String second = tables[2].substring(0, tables[2].indexOf("</w:tbl>"));
        // The 3 x 2 table needs two grid columns, whatever its spans.
        assertEquals(2, second.split("<w:gridCol ").length - 1, second);
        assertTrue(second.matches(".*<w:gridSpan w:val=\"2\"/><w:tcBorders>.*<w:t>A</w:t>.*"), second);
        // B restarts a vertical merge in the second row. The third row holds only D in the HWP
        // table, so a continuation vmerge cell must appear before D's cell.
        assertTrue(second.matches(".*<w:vmerge w:val=\"restart\"/>.*<w:t>B</w:t>.*<w:vmerge/>.*<w:t>D</w:t>.*"), second);
        // The bottom caption must come after the table's closing tag and before the next
        // paragraph.
        int caption = tables[2].indexOf("<w:t>Table caption text</w:t>");
        assertTrue(caption > second.length() && caption < tables[2].indexOf("<w:t>the end</w:t>"), tables[2]);
    }

    /** A border fill with four solid black 0.12 mm sides and a light yellow fill; returns its id. */
    private static int addSolidBorderFill(HWPFile doc) {
        BorderFill fill = doc.getDocInfo().addNewBorderFill();
        for (EachBorder side : new EachBorder[] { fill.getLeftBorder(), fill.getRightBorder(),
                fill.getTopBorder(), fill.getBottomBorder() }) {
            side.setType(BorderType.Solid);
            side.setThickness(BorderThickness.MM0_12);
            side.getColor().setValue(0);
        }
        fill.getDiagonalBorder().setType(BorderType.None);
        fill.getDiagonalBorder().setThickness(BorderThickness.MM0_1);
        fill.getFillInfo().getType().setPatternFill(true);
        fill.getFillInfo().createPatternFill();
        fill.getFillInfo().getPatternFill().getBackColor().setValue(0xCCFFFF);
        fill.getFillInfo().getPatternFill().setPatternType(PatternType.None);
        // The list size after the add, that is the new entry's index plus one, is returned as the
        // id.
        return doc.getDocInfo().getBorderFillList().size();
    }

    /**
     * A paragraph holding one table of rows x cols; each cell is {text, column, row, colSpan,
     * rowSpan}, in row order; a caption text, if any, goes on the given side.
     */
    private static void addTable(Section section, int borderFill, int rows, int cols, String[][] cells,
            String captionText, CaptionDirection captionSide) throws Exception {
        Paragraph p = section.addNewParagraph();
        p.getHeader().setParaShapeId(0);
        p.getHeader().setCharacterCount(9);
        p.getHeader().getControlMask().setHasGsoTable(true);
        p.createText();
        p.getText().addExtendCharForTable();
        p.createCharShape();
        p.getCharShape().addParaCharShape(0, 0);
        p.getHeader().setCharShapeCount(1);
        ControlTable table = (ControlTable) p.addNewControl(ControlType.Table);
        CtrlHeaderGso header = table.getHeader();
        header.getProperty().setLikeWord(true);
        // The table's size is the sum of its cells: 8000 per column and 1000 per row, the same
        // per-span sizes addCell uses.
        header.setWidth(cols * 8000);
        header.setHeight(rows * 1000);
        Table t = table.getTable();
        t.setRowCount(rows);
        t.setColumnCount(cols);
        t.setBorderFillId(borderFill);
        // For each row, every entry whose row field equals r is added in array order and counted.
        // The second table gets 1, 2 and 1 cells (A; B and C; D), because B's span leaves the last
        // row with only D.
        for (int r = 0; r < rows; r++) {
            Row row = table.addNewRow();
            int count = 0;
            for (String[] c : cells) {
                if (Integer.parseInt(c[2]) == r) {
                    addCell(row, c[0], Integer.parseInt(c[1]), r, Integer.parseInt(c[3]), Integer.parseInt(c[4]),
                            borderFill);
                    count++;
                }
            }
            t.addCellCountOfRow(count);
        }
        // A null text leaves the table without a caption; otherwise the has-caption flag is set
        // together with creating it.
        if (captionText != null) {
            header.getProperty().setHasCaption(true);
            table.createCaption();
            Caption caption = table.getCaption();
            caption.getListHeader().setParaCount(1);
            caption.getListHeader().getCaptionProperty().setDirection(captionSide);
            caption.getListHeader().setCaptionWidth(8000);
            caption.getListHeader().setTextWidth(3 * 8000);
            addText(caption.getParagraphList(), captionText);
        }
    }

    private static void addCell(Row row, String text, int col, int rowIndex, int colSpan, int rowSpan,
            int borderFill) throws Exception {
        Cell cell = row.addNewCell();
        ListHeaderForCell lh = cell.getListHeader();
        lh.setParaCount(1);
        lh.setColIndex(col);
        lh.setRowIndex(rowIndex);
        lh.setColSpan(colSpan);
        lh.setRowSpan(rowSpan);
        // Width and text width grow with colSpan and height with rowSpan, so A, with colSpan 2, is
        // 16000 wide.
        lh.setWidth(8000L * colSpan);
        lh.setHeight(1000L * rowSpan);
        lh.setBorderFillId(borderFill);
        lh.setTextWidth(8000L * colSpan);
        lh.setFieldName("");
        addText(cell.getParagraphList(), text);
    }

    /**
     * Adds one paragraph, last in its list, using char shape 0 from position 0, with a character
     * count of the text length plus one.
     */
    private static void addText(ParagraphList list, String text) throws Exception {
        Paragraph p = list.addNewParagraph();
        p.getHeader().setLastInList(true);
        p.getHeader().setCharacterCount(text.length() + 1);
        p.createText();
        p.getText().addString(text);
        p.createCharShape();
        p.getCharShape().addParaCharShape(0, 0);
        p.getHeader().setCharShapeCount(1);
    }
}
