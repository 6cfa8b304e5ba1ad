package com.tf.writefilter.hwp2002;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import kr.dogfoot.hwplib.object.HWPFile;
import kr.dogfoot.hwplib.object.bodytext.Section;
import kr.dogfoot.hwplib.object.bodytext.paragraph.Paragraph;
import kr.dogfoot.hwplib.tool.blankfilemaker.BlankFileMaker;
import kr.dogfoot.hwplib.writer.HWPWriter;

/**
 * Test helper: makes HWP input documents with hwplib and converts them through the filter.
 */
final class HwpTestDocs {

    private HwpTestDocs() {
    }

    /** A blank document as the word processor makes it: one section, one paragraph holding the section definition. */
    static HWPFile blank() {
        return BlankFileMaker.make();
    }

    static Section section(HWPFile file) {
        // Only the first section is used.
        return file.getBodyText().getSectionList().get(0);
    }

    /** Adds a paragraph with one run of the given char shape and para shape. */
    static Paragraph addParagraph(Section section, String text, int charShapeId, int paraShapeId) throws Exception {
        Paragraph p = section.addNewParagraph();
        p.getHeader().setParaShapeId(paraShapeId);
        // Every added paragraph uses style 0.
        p.getHeader().setStyleId((short) 0);
        p.createText();
        p.getText().addString(text);
        p.createCharShape();
        // One char shape runs from position 0 to the end of the text.
        p.getCharShape().addParaCharShape(0, charShapeId);
        p.getHeader().setCharShapeCount(1);
        // One more than the text's length. "abc" gives 4.
        p.getHeader().setCharacterCount(text.length() + 1);
        return p;
    }

    static Paragraph addParagraph(Section section, String text) throws Exception {
        return addParagraph(section, text, 0, 0);
    }

    /** Writes the document into dir and returns its file. */
    static File write(HWPFile file, File dir, String name) throws Exception {
        File f = new File(dir, name);
        HWPWriter.toFile(file, f.getPath());
        return f;
    }

    /** Converts src through HwpDocumentReader.loadFile and returns the XML, failing when loadFile returns false. */
    static String convert(File src, File dir) throws Exception {
        // The output sits next to the input, named after it plus ".xml".
        File out = new File(dir, src.getName() + ".xml");
        if (!new HwpDocumentReader().loadFile(src.getPath(), out.getPath())) {
            throw new AssertionError("loadFile returned false for " + src);
        }
        return new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
    }
}
