/*
 * Checks the filter's host-facing calls on HWP files built with hwplib: the signature check, open,
 * loadFile into an XML file, the counts and embedded binary data available after loadFile, and
 * convertToBytes. A second test feeds refused inputs (password-flagged, not a compound file,
 * absent) and expects false or IOException with no output file left behind. It also expects false
 * signatures for compound files without a usable FileHeader stream. Helpers build a password
 * header and splice it into an already written file.
 */
package com.tf.writefilter.hwp2002;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.tf.io.XFile;

import kr.dogfoot.hwplib.object.HWPFile;
import kr.dogfoot.hwplib.object.docinfo.bindata.BinDataCompress;
import kr.dogfoot.hwplib.object.fileheader.FileHeader;
import kr.dogfoot.hwplib.util.compoundFile.writer.StreamWriter;
import kr.dogfoot.hwplib.writer.ForFileHeader;

class HostCallsTest {

    @TempDir
    File dir;

    /**
     * Arbitrary bytes stored under a .png name; the test only compares them byte for byte, so the
     * content is never read as an image.
     */
    private static final byte[] IMAGE = "not really a png".getBytes(StandardCharsets.US_ASCII);

    private HWPFile textDoc() throws Exception {
        HWPFile doc = HwpTestDocs.blank();
        HwpTestDocs.addParagraph(HwpTestDocs.section(doc), "Host calls text");
        doc.getBinData().addNewEmbeddedBinaryData("BIN0001.png", IMAGE, BinDataCompress.NoCompress);
        return doc;
    }

    @Test
    void hostCallsOnATextDocument() throws Exception {
        HWPFile doc = textDoc();
        File src = HwpTestDocs.write(doc, dir, "text.hwp");

        // The signature is expected to be 32 characters long and to match the header of the file
        // hwplib just wrote.
        assertEquals(32, BaseDocument.getSignature().length());
        assertTrue(BaseDocument.checkSignature(src.getPath()));

        HwpDocumentReader opened = new HwpDocumentReader();
        assertTrue(opened.open(src.getPath()));
        // The version reported after open follows the header's compression flag: 1 when
        // compressed, 0 otherwise.
        assertEquals(doc.getFileHeader().isCompressed() ? 1 : 0, opened.getVersion());
        // After open alone no binary data is returned by name; only the loadFile path below yields
        // the embedded image.
        assertNull(opened.getBinData("BIN0001.png"));

        HwpDocumentReader loaded = new HwpDocumentReader();
        File out = new File(dir, "text.xml");
        assertTrue(loaded.loadFile(src.getPath(), out.getPath()));
        String xml = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertTrue(xml.contains("<w:t>Host calls text</w:t>"), xml);
        // Each getCount code is checked against one DocInfo list of the source document: code 9
        // against char shapes, 13 against para shapes, 14 against styles.
        assertEquals(doc.getDocInfo().getCharShapeList().size(), loaded.getCount(9));
        assertEquals(doc.getDocInfo().getParaShapeList().size(), loaded.getCount(13));
        assertEquals(doc.getDocInfo().getStyleList().size(), loaded.getCount(14));
        assertArrayEquals(IMAGE, loaded.getBinData("BIN0001.png").getBytes());
        // A stream name that is not in the document gives null rather than an exception.
        assertNull(loaded.getBinData("BIN0002.png"));

        // convertToBytes with a null second argument must produce exactly the XML that loadFile
        // wrote, so both paths are held to one output.
        byte[] bytes = new HwpDocumentReader().convertToBytes(new XFile(src.getPath()), null);
        assertEquals(xml, new String(bytes, StandardCharsets.UTF_8));
    }

    @Test
    void refusedInputsGiveFalseOrIOExceptionAndNoOutput() throws Exception {
        File encrypted = withFileHeader(HwpTestDocs.write(textDoc(), dir, "enc.hwp"), encryptedHeader());
        File notCompound = new File(dir, "x.hwp");
        Files.write(notCompound.toPath(), "plain text".getBytes(StandardCharsets.US_ASCII));
        File missing = new File(dir, "missing.hwp");

        // The password-flagged file still passes the signature check, so the refusal expected
        // below is not a signature failure.
        assertTrue(BaseDocument.checkSignature(encrypted.getPath()));
        for (File src : new File[] {encrypted, notCompound, missing}) {
            File out = new File(dir, src.getName() + ".xml");
            assertFalse(new HwpDocumentReader().loadFile(src.getPath(), out.getPath()), src.getName());
            // A refused input must leave no partial XML file behind.
            assertFalse(out.exists(), src.getName());
            assertThrows(IOException.class, () -> new HwpDocumentReader().convertToBytes(new XFile(src.getPath()), null));
        }
        assertFalse(new HwpDocumentReader().open(notCompound.getPath()));

        // Both a compound file with no FileHeader stream and one whose FileHeader holds only 16
        // bytes (fewer than the signature's 32 characters) are expected to fail the check.
        assertFalse(BaseDocument.checkSignature(compound("Other", new byte[64]).getPath()));
        assertFalse(BaseDocument.checkSignature(compound("FileHeader", new byte[16]).getPath()));
    }

    /** The 256-byte FileHeader hwplib writes for a document with a password (flag bit 1). */
    private static byte[] encryptedHeader() throws Exception {
        FileHeader header = new FileHeader();
        header.setCompressed(true);
        header.setHasPassword(true);
        // Compression is off, so the captured bytes are the raw header exactly as hwplib
        // serialises it.
        StreamWriter sw = new StreamWriter("FileHeader", false, header.getVersion());
        ForFileHeader.write(header, sw);
        try (InputStream in = sw.getDataStream()) {
            return in.readAllBytes();
        }
    }

    /** Replaces the FileHeader stream of an hwplib-written file (hwplib refuses to write one with a password). */
    private static File withFileHeader(File src, byte[] header) throws Exception {
        // The InputStream constructor reads the whole filesystem into memory, which is why the
        // same file can be overwritten below.
        try (POIFSFileSystem fs = new POIFSFileSystem(new FileInputStream(src))) {
            // Replaces the existing FileHeader stream and keeps the document's other streams as
            // hwplib wrote them.
            fs.createOrUpdateDocument(new ByteArrayInputStream(header), "FileHeader");
            try (FileOutputStream os = new FileOutputStream(src)) {
                fs.writeFilesystem(os);
            }
        }
        return src;
    }

    private File compound(String streamName, byte[] data) throws Exception {
        File f = new File(dir, streamName + ".cfb");
        // A fresh compound file holding just the one named stream.
        try (POIFSFileSystem fs = new POIFSFileSystem(); FileOutputStream os = new FileOutputStream(f)) {
            fs.createDocument(new ByteArrayInputStream(data), streamName);
            fs.writeFilesystem(os);
        }
        return f;
    }
}
