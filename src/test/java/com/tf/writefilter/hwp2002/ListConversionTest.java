/*
 * Builds an HWP document with one bullet, one seven-level numbering and one right-aligned dotted
 * tab. It adds two bulleted and two numbered paragraphs, converts the document, and checks the
 * w:lists section plus each paragraph's w:listPr and w:tabs. List definitions are read in output
 * order, their ids are looked up through the w:list entries to get ilfo values, and body
 * paragraphs are then checked by position against those ilfo values.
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
import kr.dogfoot.hwplib.object.docinfo.Bullet;
import kr.dogfoot.hwplib.object.docinfo.DocInfo;
import kr.dogfoot.hwplib.object.docinfo.Numbering;
import kr.dogfoot.hwplib.object.docinfo.ParaShape;
import kr.dogfoot.hwplib.object.docinfo.TabDef;
import kr.dogfoot.hwplib.object.docinfo.borderfill.BorderType;
import kr.dogfoot.hwplib.object.docinfo.numbering.LevelNumbering;
import kr.dogfoot.hwplib.object.docinfo.numbering.ParagraphNumberFormat;
import kr.dogfoot.hwplib.object.docinfo.parashape.ParaHeadShape;
import kr.dogfoot.hwplib.object.docinfo.tabdef.TabInfo;
import kr.dogfoot.hwplib.object.docinfo.tabdef.TabSort;

class ListConversionTest {

    @TempDir
    File dir;

    /** A para shape with the given head (1-based bullet/numbering reference), level and tab def. */
    private static int paraShape(DocInfo info, ParaHeadShape head, int headRef, int level, int tabDef) {
        // Clones para shape 0 of the blank document so every other property matches the plain
        // paragraphs, and returns the clone's 0-based index for use as a paragraph's para shape
        // id.
        ParaShape ps = info.getParaShapeList().get(0).clone();
        ps.getProperty1().setParaHeadShape(head);
        ps.getProperty1().setParaLevel((byte) level);
        ps.setParaHeadId(headRef);
        ps.setTabDefId(tabDef);
        info.getParaShapeList().add(ps);
        return info.getParaShapeList().size() - 1;
    }

    /** Two bulleted paragraphs (one bullet, with a char shape and a right tab) and two numbered ones (levels 0 and 1). */
    private HWPFile listDocument() throws Exception {
        HWPFile doc = HwpTestDocs.blank();
        DocInfo info = doc.getDocInfo();

        Bullet bullet = info.addNewBullet();
        bullet.getParagraphHeadInfo().setCharShapeID(0);
        bullet.getBulletChar().fromUTF16LEString("\u25CF");

        Numbering numbering = info.addNewNumbering();
        String[] formats = { "^1.", "^2)", "(^3)", "^4.", "^5.", "^6.", "^7." };
        for (int i = 0; i < formats.length; i++) {
            // Levels are fetched 1-based: level 1 here is expected as w:ilvl 0 in the output, with
            // ^1 turned into %1.
            LevelNumbering level = numbering.getLevelNumbering(i + 1);
            level.getParagraphHeadInfo().setCharShapeID(0xFFFFFFFFL);
            // Only the second level uses the Hangul format, so the two levels' expected w:nfc
            // values differ.
            level.getParagraphHeadInfo().getProperty().setParagraphNumberFormat(
                i == 1 ? ParagraphNumberFormat.Hangul : ParagraphNumberFormat.Number);
            level.getNumberFormat().fromUTF16LEString(formats[i]);
        }

        TabDef tabs = info.addNewTabDef();
        TabInfo tab = tabs.addNewTabInfo();
        // 20000 HWPUNIT at 100 per point is 200 pt, which is 4000 twips, the w:pos the bulleted
        // paragraphs are expected to carry.
        tab.setPosition(20000);
        tab.setTabSort(TabSort.Right);
        tab.setFillSort(BorderType.Dot);

        // Bullet and numbering references are 1-based, so the list size after one add is the new
        // entry's reference. Tab defs are 0-based, hence size minus one; the numbered shapes keep
        // tab def 0 of the blank document.
        int bulleted = paraShape(info, ParaHeadShape.Bullet, info.getBulletList().size(), 0, info.getTabDefList().size() - 1);
        int numbered = paraShape(info, ParaHeadShape.Numbering, info.getNumberingList().size(), 0, 0);
        int numbered2 = paraShape(info, ParaHeadShape.Numbering, info.getNumberingList().size(), 1, 0);

        Section section = HwpTestDocs.section(doc);
        HwpTestDocs.addParagraph(section, "first bullet", 0, bulleted);
        HwpTestDocs.addParagraph(section, "second bullet", 0, bulleted);
        HwpTestDocs.addParagraph(section, "first number", 0, numbered);
        HwpTestDocs.addParagraph(section, "sub number", 0, numbered2);
        return doc;
    }

    @Test
    void bulletedAndNumberedParagraphsReferToTheirListDefinitions() throws Exception {
        String xml = HwpTestDocs.convert(HwpTestDocs.write(listDocument(), dir, "lists.hwp"), dir);

        // Only the w:lists block is searched for definitions, so similar markup elsewhere in the
        // XML cannot be matched.
        String lists = xml.substring(xml.indexOf("<w:lists>"), xml.indexOf("</w:lists>"));
        Matcher defs = Pattern.compile("<w:listDef w:listDefId=\"(\\d+)\">(.*?)</w:listDef>").matcher(lists);
        List<String> defIds = new ArrayList<>();
        List<String> defBodies = new ArrayList<>();
        while (defs.find()) {
            defIds.add(defs.group(1));
            defBodies.add(defs.group(2));
        }
        // Definitions are expected in the order bullet then numbering; the checks below rely on
        // this when they take body 0 and body 1.
        assertEquals(2, defIds.size(), lists); // one bullet, one numbering used
        String bullet = defBodies.get(0);
        assertTrue(bullet.contains("<w:nfc w:val=\"23\"/><w:lvlText w:val=\"\u25CF\"/>") && !bullet.contains("Wingdings")
            && bullet.contains("w:ascii=\"함초롬바탕\""), bullet); // font of the bullet's char shape
        String numbering = defBodies.get(1);
        assertTrue(numbering.contains("<w:lvl w:ilvl=\"0\"><w:start w:val=\"1\"/><w:nfc w:val=\"0\"/><w:lvlText w:val=\"%1.\"/>")
            && numbering.contains("<w:lvl w:ilvl=\"1\"><w:start w:val=\"1\"/><w:nfc w:val=\"24\"/><w:lvlText w:val=\"%2)\"/>"), numbering);

        String[] ilfo = new String[2];
        for (int i = 0; i < 2; i++) {
            // Each w:list must point its w:ilst at one definition id, and its w:ilfo number is
            // what the paragraphs refer to.
            Matcher list = Pattern.compile("<w:list w:ilfo=\"(\\d+)\"><w:ilst w:val=\"" + defIds.get(i) + "\"/></w:list>").matcher(lists);
            assertTrue(list.find(), lists);
            ilfo[i] = list.group(1);
        }

        List<String> p = new ArrayList<>();
        // The non-greedy pattern takes each paragraph up to its nearest closing tag, starting at
        // the body so nothing before it counts. This relies on paragraphs not being nested and on
        // w:p having no attributes.
        Matcher m = Pattern.compile("<w:p>.*?</w:p>").matcher(xml.substring(xml.indexOf("<w:body>")));
        while (m.find()) {
            p.add(m.group());
        }
        // Five paragraphs are expected: the blank document's own paragraph first, then the four
        // added ones in order.
        assertEquals(5, p.size());
        // Both bulleted paragraphs share the bullet's ilfo at level 0, and both carry the
        // converted right dotted tab from their shared para shape.
        for (int i = 1; i <= 2; i++) {
            assertTrue(p.get(i).contains("<w:listPr><w:ilvl w:val=\"0\"/><w:ilfo w:val=\"" + ilfo[0] + "\"/></w:listPr>")
                && p.get(i).contains("<w:tabs><w:tab w:val=\"right\" w:leader=\"dot\" w:pos=\"4000\"/></w:tabs>"), p.get(i));
        }
        assertTrue(p.get(3).contains("<w:listPr><w:ilvl w:val=\"0\"/><w:ilfo w:val=\"" + ilfo[1] + "\"/></w:listPr>"), p.get(3));
        // The second numbered paragraph keeps the first one's ilfo but moves to level 1, taken
        // from its para shape's level.
        assertTrue(p.get(4).contains("<w:listPr><w:ilvl w:val=\"1\"/><w:ilfo w:val=\"" + ilfo[1] + "\"/></w:listPr>")
            && p.get(4).contains("<w:t>sub number</w:t>"), p.get(4));
        // The first paragraph has no list, and a numbered paragraph using tab def 0 gains no
        // w:tabs.
        assertTrue(!p.get(0).contains("<w:listPr>") && !p.get(3).contains("<w:tabs>"), p.get(0) + p.get(3));
    }
}
