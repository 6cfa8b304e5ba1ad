/*
 * Builds one HWP document whose paragraphs hold inline controls: a footnote and an endnote between
 * text, a page-hide control followed by a table auto-number, and a bookmark. It converts the
 * document and uses regular expressions to check that each control's output sits in its place
 * among the surrounding runs. Each control is added in two steps: an extended control character in
 * the text, then the control object itself, both appended in the same order.
 */
package com.tf.writefilter.hwp2002;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import kr.dogfoot.hwplib.object.HWPFile;
import kr.dogfoot.hwplib.object.bodytext.Section;
import kr.dogfoot.hwplib.object.bodytext.control.ControlAutoNumber;
import kr.dogfoot.hwplib.object.bodytext.control.ControlEndnote;
import kr.dogfoot.hwplib.object.bodytext.control.ControlFootnote;
import kr.dogfoot.hwplib.object.bodytext.control.ControlType;
import kr.dogfoot.hwplib.object.bodytext.control.bookmark.ParameterSet;
import kr.dogfoot.hwplib.object.bodytext.control.ctrlheader.autonumber.NumberSort;
import kr.dogfoot.hwplib.object.bodytext.control.sectiondefine.NumberShape;
import kr.dogfoot.hwplib.object.bodytext.paragraph.Paragraph;
import kr.dogfoot.hwplib.object.bodytext.paragraph.ParagraphList;
import kr.dogfoot.hwplib.object.bodytext.paragraph.text.HWPCharControlExtend;

class NoteConversionTest {

    @TempDir
    File dir;

    @Test
    void notesNumbersBookmarksAndUnknownControlsConvertInPlace() throws Exception {
        HWPFile doc = HwpTestDocs.blank();
        Section section = HwpTestDocs.section(doc);

        // start leaves the character count unset; end is called last so the count covers every
        // string and control character appended in between.
        Paragraph p = start(section.addNewParagraph(), "BEFORE");
        // The control character is appended before the control object, the same order followed for
        // every control in these paragraphs.
        control(p, 17, ControlType.Footnote);
        ControlFootnote footnote = (ControlFootnote) p.addNewControl(ControlType.Footnote);
        footnote.getHeader().setNumberShape(NumberShape.Number);
        // One paragraph in the note's list, matching the single paragraph that noteText adds.
        footnote.getListHeader().setParaCount(1);
        noteText(footnote.getParagraphList(), "FOOTNOTETEXT");
        p.getText().addString("MIDDLE");
        control(p, 17, ControlType.Endnote);
        ControlEndnote endnote = (ControlEndnote) p.addNewControl(ControlType.Endnote);
        endnote.getHeader().setNumberShape(NumberShape.Number);
        endnote.getListHeader().setParaCount(1);
        noteText(endnote.getParagraphList(), "ENDNOTETEXT");
        end(p, "AFTER");

        // page hiding has no class: it is passed over and the table number after it keeps its place
        p = start(section.addNewParagraph(), "");
        control(p, 21, ControlType.PageHide);
        p.addNewControl(ControlType.PageHide);
        p.getText().addString("Table ");
        control(p, 18, ControlType.AutoNumber);
        ControlAutoNumber number = (ControlAutoNumber) p.addNewControl(ControlType.AutoNumber);
        number.getHeader().getProperty().setNumberSort(NumberSort.Table);
        number.getHeader().getProperty().setNumberShape(NumberShape.UppercaseRomanNumber);
        // Number 7 with an uppercase Roman shape is expected as the run text VII inside a SEQ
        // Table field.
        number.getHeader().setNumber(7);
        end(p, " caption");

        p = start(section.addNewParagraph(), "");
        control(p, 22, ControlType.Bookmark);
        p.addNewControl(ControlType.Bookmark).createCtrlData();
        // The bookmark name travels in the control's parameter set, copied from one built for the
        // field name mark1.
        p.getControlList().get(0).getCtrlData().getParameterSet().copy(ParameterSet.createForFieldName("mark1"));
        end(p, "MARKED");

        String xml = HwpTestDocs.convert(HwpTestDocs.write(doc, dir, "notes.hwp"), dir);

        // A tempered pattern such as (?:(?!</w:footnote>).)* may cross any text except that
        // closing tag, so the note text must lie inside that very note. (?:(?!<w:r>).)* allows run
        // properties but no second run before the expected text.
        assertTrue(xml.matches("(?s).*<w:t>BEFORE</w:t></w:r><w:r><w:footnote><w:p>(?:(?!</w:footnote>).)*"
                + "<w:t>FOOTNOTETEXT</w:t>(?:(?!</w:footnote>).)*</w:footnote></w:r>"
                + "<w:r>(?:(?!<w:r>).)*<w:t>MIDDLE</w:t></w:r><w:r><w:endnote><w:p>(?:(?!</w:endnote>).)*"
                + "<w:t>ENDNOTETEXT</w:t>(?:(?!</w:endnote>).)*</w:endnote></w:r>"
                + "<w:r>(?:(?!<w:r>).)*<w:t>AFTER</w:t>.*"), xml);
        // In the Java literal, six backslashes and a star become the regex \\\*, which matches the
        // literal \* of the field switch.
        assertTrue(xml.matches("(?s).*<w:t xml:space=\"preserve\">Table </w:t></w:r>"
                + "<w:fldSimple w:instr=\" SEQ Table \\\\\\* ROMAN \"><w:r>(?:(?!<w:r>).)*<w:t>VII</w:t></w:r>"
                + "</w:fldSimple><w:r>(?:(?!<w:r>).)*<w:t xml:space=\"preserve\"> caption</w:t>.*"), xml);
        // The backreference \1 requires the bookmark's start and end annotations to share one
        // aml:id, and both must sit directly before the MARKED run.
        assertTrue(xml.matches("(?s).*<aml:annotation aml:id=\"(\\d+)\" w:type=\"Word.Bookmark.Start\" w:name=\"mark1\"/>"
                + "<aml:annotation aml:id=\"\\1\" w:type=\"Word.Bookmark.End\"/><w:r>(?:(?!<w:r>).)*<w:t>MARKED</w:t>.*"),
                xml);
    }

    /** Starts a paragraph of char shape 0 and para shape 0 with the text. */
    private static Paragraph start(Paragraph p, String text) throws Exception {
        p.getHeader().setParaShapeId(0);
        p.getHeader().setStyleId((short) 0);
        p.createText();
        p.getText().addString(text);
        p.createCharShape();
        p.getCharShape().addParaCharShape(0, 0);
        p.getHeader().setCharShapeCount(1);
        return p;
    }

    /** Ends the paragraph with the text and sets its character count (the paragraph end included). */
    private static void end(Paragraph p, String text) throws Exception {
        p.getText().addString(text);
        // One is added to the character size for the paragraph-end character.
        p.getHeader().setCharacterCount(p.getText().getCharSize() + 1);
    }

    /** Appends the extended control character of the control: the code, then the ctrl id. */
    private static void control(Paragraph p, int code, ControlType type) throws Exception {
        HWPCharControlExtend c = p.getText().addNewExtendControlChar();
        c.setCode(code);
        // Twelve bytes follow the code, and only the first four are set. They hold the ctrl id low
        // byte first: byte i is the id shifted right by 8·i bits, cut to 8 bits.
        byte[] addition = new byte[12];
        for (int i = 0; i < 4; i++) {
            addition[i] = (byte) (type.getCtrlId() >> (8 * i));
        }
        c.setAddition(addition);
    }

    /** The note's one paragraph, marked the last of its list. */
    private static void noteText(ParagraphList list, String text) throws Exception {
        Paragraph p = start(list.addNewParagraph(), "");
        end(p, text);
        // Marks the note's single paragraph as the last of its list.
        p.getHeader().setLastInList(true);
    }
}
