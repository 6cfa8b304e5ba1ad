package com.tf.writefilter.hwp2002;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import kr.dogfoot.hwplib.object.HWPFile;
import kr.dogfoot.hwplib.object.bodytext.Section;

class ConversionTest {

    @TempDir
    File dir;

    @Test
    void textDocumentConvertsWithItsParagraphText() throws Exception {
        HWPFile doc = HwpTestDocs.blank();
        Section section = HwpTestDocs.section(doc);
        HwpTestDocs.addParagraph(section, "안녕하세요 한글 문단");
        HwpTestDocs.addParagraph(section, "Hello English paragraph");

        String xml = HwpTestDocs.convert(HwpTestDocs.write(doc, dir, "text.hwp"), dir);

        int first = xml.indexOf("<w:t>안녕하세요 한글 문단</w:t>");
        int second = xml.indexOf("<w:t>Hello English paragraph</w:t>");
        assertTrue(first > 0 && second > first, xml);
    }
}
