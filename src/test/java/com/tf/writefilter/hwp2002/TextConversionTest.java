/*
 * Builds text-only documents, converts them and checks paragraphs, runs, paragraph formatting and
 * styles in the output. textDocument adds a bold red char shape and a centred para shape to the
 * blank's lists and writes five paragraphs after the blank's own, with compression on or off. body
 * and paragraphs cut out the XML from <w:body> on and its <w:p> elements. Index 0 of that list is
 * the blank's paragraph, so the added ones start at 1.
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
import kr.dogfoot.hwplib.object.bodytext.paragraph.Paragraph;
import kr.dogfoot.hwplib.object.docinfo.CharShape;
import kr.dogfoot.hwplib.object.docinfo.DocInfo;
import kr.dogfoot.hwplib.object.docinfo.ParaShape;
import kr.dogfoot.hwplib.object.docinfo.parashape.Alignment;

class TextConversionTest {

    @TempDir
    File dir;

    /** Korean, English, bold 16 pt red + plain runs, centred, empty; after the blank's section paragraph. */
    private HWPFile textDocument(boolean compressed) throws Exception {
        HWPFile doc = HwpTestDocs.blank();
        DocInfo info = doc.getDocInfo();
        // The clones are appended, so their ids are the list size minus one when used below.
        CharShape bold = info.getCharShapeList().get(0).clone();
        // 1600 is 16 pt, expected as w:sz 32 half-points.
        bold.setBaseSize(1600);
        bold.getProperty().setBold(true);
        bold.getCharColor().setValue(0x0000FF); // COLORREF 0x00BBGGRR: red
        info.getCharShapeList().add(bold);
        ParaShape centre = info.getParaShapeList().get(0).clone();
        centre.getProperty1().setAlignment(Alignment.Center);
        info.getParaShapeList().add(centre);

        Section section = HwpTestDocs.section(doc);
        HwpTestDocs.addParagraph(section, "안녕하세요 한글 문단");
        HwpTestDocs.addParagraph(section, "Hello English paragraph");
        Paragraph mixed = HwpTestDocs.addParagraph(section, "Bold red words plain words", info.getCharShapeList().size() - 1, 0);
        // Switches back to char shape 0 at position 15, the length of "Bold red words " with its
        // trailing space. The first run ends there and the plain words follow.
        mixed.getCharShape().addParaCharShape(15, 0);
        mixed.getHeader().setCharShapeCount(2);
        HwpTestDocs.addParagraph(section, "Centred paragraph", 0, info.getParaShapeList().size() - 1);
        HwpTestDocs.addParagraph(section, "");
        doc.getFileHeader().setCompressed(compressed);
        return doc;
    }

    private String convert(HWPFile doc, String name) throws Exception {
        return HwpTestDocs.convert(HwpTestDocs.write(doc, dir, name), dir);
    }

    private static String body(String xml) {
        return xml.substring(xml.indexOf("<w:body>"));
    }

    /**
     * Matches only attribute-free <w:p> tags within a single line, searching from <w:body> on.
     */
    private static List<String> paragraphs(String xml) {
        List<String> list = new ArrayList<>();
        Matcher m = Pattern.compile("<w:p>.*?</w:p>").matcher(body(xml));
        while (m.find()) {
            list.add(m.group());
        }
        return list;
    }

    @Test
    void textDocumentConvertsWithRunAndParagraphFormattingAndStyles() throws Exception {
        String xml = convert(textDocument(true), "text.hwp");

        List<String> p = paragraphs(xml);
        // The blank's paragraph plus the five added ones.
        assertEquals(6, p.size(), xml);
        assertTrue(p.get(1).contains("<w:t>안녕하세요 한글 문단</w:t>"), p.get(1));
        assertTrue(p.get(2).contains("<w:t>Hello English paragraph</w:t>"), p.get(2));
        String[] runs = p.get(3).split("</w:r>");
        assertTrue(runs[0].contains("<w:b/>") && runs[0].contains("<w:sz w:val=\"32\"/>")
            && runs[0].contains("<w:color w:val=\"FF0000\"/>") && runs[0].contains(">Bold red words </w:t>"), p.get(3));
        // sz 20 is the plain run's 10 pt in half-points.
        assertTrue(!runs[1].contains("<w:b/>") && runs[1].contains("<w:sz w:val=\"20\"/>")
            && runs[1].contains("<w:t>plain words</w:t>"), p.get(3));
        assertTrue(p.get(4).contains("<w:jc w:val=\"center\"/>") && p.get(4).contains("<w:t>Centred paragraph</w:t>"), p.get(4));
        assertTrue(!p.get(5).contains("<w:t"), p.get(5));

        String styles = xml.substring(xml.indexOf("<w:styles>"), xml.indexOf("</w:styles>"));
        assertEquals(14, styles.split("<w:style ").length - 1, styles);
        Matcher body = Pattern.compile("<w:name w:val=\"본문\"/>.*?</w:style>").matcher(styles);
        assertTrue(styles.contains("<w:name w:val=\"바탕글\"/>") && body.find(), styles);
        assertTrue(body.group().contains("<w:ind w:left=\"300\""), body.group()); // its para shape: left margin 15 pt
    }

    @Test
    void recordOf4095BytesOrMoreIsReadWithItsLongSize() throws Exception {
        StringBuilder text = new StringBuilder();
        // Stops at 3000 characters or more; at two bytes per UTF-16 character the paragraph text
        // then exceeds 4095 bytes.
        while (text.length() < 3000) {
            text.append("Long paragraph ").append(text.length()).append(' ');
        }
        String last = "Last paragraph";
        HWPFile doc = HwpTestDocs.blank();
        HwpTestDocs.addParagraph(HwpTestDocs.section(doc), text.toString().trim());
        HwpTestDocs.addParagraph(HwpTestDocs.section(doc), last);

        List<String> p = paragraphs(convert(doc, "long.hwp"));
        // The blank's paragraph, the long one and the last; finding the last shows reading went on
        // past the long record.
        assertEquals(3, p.size());
        assertTrue(p.get(1).contains("<w:t>" + text.toString().trim() + "</w:t>"), p.get(1));
        assertTrue(p.get(2).contains("<w:t>" + last + "</w:t>"), p.get(2));
    }

    @Test
    void compressedAndUncompressedDocumentsGiveTheSameBody() throws Exception {
        // Only the XML from <w:body> on is compared, so both files must give identical bodies
        // whether the streams are compressed or not.
        String compressed = body(convert(textDocument(true), "compressed.hwp"));
        String plain = body(convert(textDocument(false), "plain.hwp"));

        assertTrue(compressed.contains("<w:t>Centred paragraph</w:t>"), compressed);
        assertEquals(plain, compressed);
    }
}
