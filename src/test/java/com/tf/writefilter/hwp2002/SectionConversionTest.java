/*
 * Builds a two-section HWP document in memory, then writes and converts it, and checks each
 * resulting wx:sect for page size, margins, columns, header and footer. The test edits the blank
 * document's section-head paragraph, whose control list holds the section definition at index 0
 * and the column definition at index 1. It then clones that paragraph to head a second section.
 * setPage fills either head's page definition, fillList gives the header and footer one paragraph
 * each, and all cuts the XML into sections and header or footer parts.
 */
package com.tf.writefilter.hwp2002;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import kr.dogfoot.hwplib.object.HWPFile;
import kr.dogfoot.hwplib.object.bodytext.Section;
import kr.dogfoot.hwplib.object.bodytext.control.ControlColumnDefine;
import kr.dogfoot.hwplib.object.bodytext.control.ControlFooter;
import kr.dogfoot.hwplib.object.bodytext.control.ControlHeader;
import kr.dogfoot.hwplib.object.bodytext.control.ControlSectionDefine;
import kr.dogfoot.hwplib.object.bodytext.control.ControlType;
import kr.dogfoot.hwplib.object.bodytext.control.ctrlheader.CtrlHeaderColumnDefine;
import kr.dogfoot.hwplib.object.bodytext.control.ctrlheader.header.HeaderFooterApplyPage;
import kr.dogfoot.hwplib.object.bodytext.control.sectiondefine.PageDef;
import kr.dogfoot.hwplib.object.bodytext.control.sectiondefine.PaperDirection;
import kr.dogfoot.hwplib.object.bodytext.paragraph.Paragraph;
import kr.dogfoot.hwplib.object.bodytext.paragraph.ParagraphList;

class SectionConversionTest {

    @TempDir
    File dir;

    private static final int MM20 = 5669, MM10 = 2835; // HWP units (1/7200 inch)

    @Test
    void sectionsKeepPageSetupColumnsHeaderAndFooter() throws Exception {
        HWPFile doc = HwpTestDocs.blank();
        Section first = HwpTestDocs.section(doc);
        Paragraph firstHead = first.getParagraph(0);
        // Cloned before any of section 1's edits, so the second head starts from the blank's page
        // and column settings.
        Paragraph secondHead = firstHead.clone();

        // section 1: A4 portrait, 20 mm margins, 10 mm header/footer, two equal columns, header and footer
        setPage(firstHead, PaperDirection.Portrait);
        // The cast relies on the blank's head paragraph holding its column definition second in
        // the control list; any other order throws ClassCastException.
        CtrlHeaderColumnDefine cols = ((ControlColumnDefine) firstHead.getControlList().get(1)).getHeader();
        cols.getProperty().setColumnCount((short) 2);
        cols.getProperty().setSameWidth(true);
        cols.setGapBetweenColumn(MM10);
        // This paragraph carries the header and footer controls. Its char list is rebuilt so the
        // header and footer extend characters come before the body text, and its character count
        // is one more than the resulting char size.
        Paragraph hf = HwpTestDocs.addParagraph(first, "BODYONE");
        hf.getText().getCharList().clear();
        hf.getText().addExtendCharForHeader();
        hf.getText().addExtendCharForFooter();
        hf.getText().addString("BODYONE");
        hf.getHeader().setCharacterCount(hf.getText().getCharSize() + 1);
        // Header then footer, in the same order as their extend characters in the text.
        ControlHeader header = (ControlHeader) hf.addNewControl(ControlType.Header);
        header.getHeader().setApplyPage(HeaderFooterApplyPage.BothPage);
        fillList(header.getParagraphList(), "HEADTEXT");
        // A count of 1 matches the single paragraph fillList adds.
        header.getListHeader().setParaCount(1);
        ControlFooter footer = (ControlFooter) hf.addNewControl(ControlType.Footer);
        footer.getHeader().setApplyPage(HeaderFooterApplyPage.BothPage);
        fillList(footer.getParagraphList(), "FOOTTEXT");
        footer.getListHeader().setParaCount(1);

        // section 2: landscape, two unequal columns (widths as parts of 32768)
        Section second = doc.getBodyText().addNewSection();
        // Inserted at index 0 so the cloned section and column definitions open the new section,
        // ahead of its BODYTWO paragraph.
        second.insertParagraph(0, secondHead);
        setPage(secondHead, PaperDirection.Landscape);
        CtrlHeaderColumnDefine cols2 = ((ControlColumnDefine) secondHead.getControlList().get(1)).getHeader();
        cols2.getProperty().setColumnCount((short) 2);
        cols2.getProperty().setSameWidth(false);
        cols2.addNewColumnInfo().setWidth(8192);
        cols2.getColumnInfoList().get(0).setGap(4096);
        cols2.addNewColumnInfo().setWidth(20480);
        HwpTestDocs.addParagraph(second, "BODYTWO");
        // Kept equal to the sections in the body text: the blank's and the one added above.
        doc.getDocInfo().getDocumentProperties().setSectionCount(2);

        String xml = HwpTestDocs.convert(HwpTestDocs.write(doc, dir, "sections.hwp"), dir);

        List<String> sects = all(xml, "<wx:sect>.*?</wx:sect>");
        assertEquals(2, sects.size(), xml);
        String one = sects.get(0), two = sects.get(1);
        assertTrue(one.contains("BODYONE") && two.contains("BODYTWO"), xml);
        // A4 in twips; Word's top margin is top + header, its header distance the top margin
        assertTrue(one.contains("<w:pgSz w:w=\"11905\" w:h=\"16837\"/>"), one);
        // One twip is 5 HWP units, so 5669 gives 1133 twips and 2835 gives 567, with the remainder
        // dropped. That makes top 1700 = 1133 + 567, and the paper 59528 x 84188 gives 11905 x
        // 16837 the same way.
        String margins = "<w:pgMar w:top=\"1700\" w:right=\"1133\" w:bottom=\"1700\" w:left=\"1133\""
                + " w:header=\"1133\" w:footer=\"1133\" w:gutter=\"0\"/>";
        assertTrue(one.contains(margins), one);
        assertTrue(one.contains("<w:cols w:num=\"2\" w:space=\"567\"/>"), one);
        assertTrue(all(one, "<w:hdr [^>]*>.*?</w:hdr>").toString().contains("HEADTEXT"), one);
        assertTrue(all(one, "<w:ftr [^>]*>.*?</w:ftr>").toString().contains("FOOTTEXT"), one);

        assertTrue(two.contains("<w:pgSz w:w=\"16837\" w:h=\"11905\" w:orient=\"landscape\"/>"), two);
        // The margins match section 1 because setPage writes the same values to both heads. The
        // column widths checked next are 14571 times each share, rounded down: 3642, gap 1821 and
        // 9106.
        assertTrue(two.contains(margins), two);
        // text width 16837 - 2 * 1133 = 14571 twips, shared 1/4 : 1/8 : 5/8
        assertTrue(two.contains("<w:cols w:num=\"2\" w:equalWidth=\"off\"><w:col w:w=\"3642\" w:space=\"1821\"/>"
                + "<w:col w:w=\"9106\"/></w:cols>"), two);
    }

    /**
     * Both callers get the same A4 size (59528 x 84188 HWP units, 210 x 297 mm) and margins; only
     * the paper direction differs. The page definition is read from index 0 of the control list.
     */
    private static void setPage(Paragraph head, PaperDirection direction) {
        PageDef page = ((ControlSectionDefine) head.getControlList().get(0)).getPageDef();
        page.setPaperWidth(59528);
        page.setPaperHeight(84188);
        page.setLeftMargin(MM20);
        page.setRightMargin(MM20);
        page.setTopMargin(MM20);
        page.setBottomMargin(MM20);
        page.setHeaderMargin(MM10);
        page.setFooterMargin(MM10);
        page.setGutterMargin(0);
        page.getProperty().setPaperDirection(direction);
    }

    /**
     * Adds one paragraph, marked last in its list, using char shape 0 from position 0, with a
     * character count of the text length plus one.
     */
    private static void fillList(ParagraphList list, String text) throws Exception {
        Paragraph p = list.addNewParagraph();
        p.getHeader().setLastInList(true);
        p.createText();
        p.getText().addString(text);
        p.createCharShape();
        p.getCharShape().addParaCharShape(0, 0);
        p.getHeader().setCharShapeCount(1);
        p.getHeader().setCharacterCount(text.length() + 1);
    }

    /**
     * Returns every match in order, with DOTALL so a match may span lines; it returns an empty
     * list when nothing matches. Callers use the list's toString to search all matches at once.
     */
    private static List<String> all(String s, String regex) {
        List<String> found = new ArrayList<String>();
        Matcher m = Pattern.compile(regex, Pattern.DOTALL).matcher(s);
        while (m.find()) {
            found.add(m.group());
        }
        return found;
    }
}
