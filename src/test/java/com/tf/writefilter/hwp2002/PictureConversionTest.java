/*
 * Builds HWP documents with inline picture controls over embedded BinData streams and converts
 * them. Each picture must become a w:binData holding its exact image bytes as base64, plus a
 * v:shape whose size follows the control's width and height and whose v:imagedata names that
 * binData. One document holds a single PNG; another holds eleven pictures cycling four formats
 * against three compression settings. addPicture ties the DocInfo item, its stream name and the
 * control's bin item id to one shared 1-based id.
 */
package com.tf.writefilter.hwp2002;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import kr.dogfoot.hwplib.object.HWPFile;
import kr.dogfoot.hwplib.object.bodytext.control.gso.ControlPicture;
import kr.dogfoot.hwplib.object.bodytext.control.gso.GsoControlType;
import kr.dogfoot.hwplib.object.bodytext.control.gso.shapecomponent.ShapeComponent;
import kr.dogfoot.hwplib.object.bodytext.paragraph.Paragraph;
import kr.dogfoot.hwplib.object.docinfo.BinData;
import kr.dogfoot.hwplib.object.docinfo.bindata.BinDataCompress;
import kr.dogfoot.hwplib.object.docinfo.bindata.BinDataState;
import kr.dogfoot.hwplib.object.docinfo.bindata.BinDataType;

class PictureConversionTest {

    @TempDir
    File dir;

    private static final String[] FORMATS = { "png", "jpg", "bmp", "gif" };
    /**
     * Indexed by i % 3 while formats use i % 4, so over i = 0..10 no format and compression pair
     * repeats; a pair would recur only after twelve pictures.
     */
    private static final BinDataCompress[] COMPRESS = {
            BinDataCompress.ByStorageDefault, BinDataCompress.Compress, BinDataCompress.NoCompress };

    /**
     * One PNG picture, then eleven pictures of mixed formats and BIN_DATA compression settings (ids 1..11, so
     * streams BIN0001..BIN000B): each picture gives a w:binData whose base64 is the original image, a v:imagedata
     * referring to it, and the picture's size on its v:shape.
     */
    @Test
    void picturesConvertFromBinDataIntoTheXml() throws Exception {
        for (int count : new int[] { 1, 11 }) {
            HWPFile doc = HwpTestDocs.blank();
            Paragraph p = HwpTestDocs.addParagraph(HwpTestDocs.section(doc), "pictures");
            byte[][] images = new byte[count][];
            for (int i = 0; i < count; i++) {
                // Sizes 8 + i differ per picture, so every image is a distinct byte array and a
                // mix-up between streams fails the byte comparison.
                String ext = count == 1 ? "png" : FORMATS[i % FORMATS.length];
                images[i] = image(ext, 8 + i);
                addPicture(doc, p, images[i], ext, count == 1 ? BinDataCompress.ByStorageDefault : COMPRESS[i % 3],
                        7200 + 720 * i, 3600 + 360 * i);
            }

            String xml = HwpTestDocs.convert(HwpTestDocs.write(doc, dir, "pictures" + count + ".hwp"), dir);

            for (int i = 0; i < count; i++) {
                // The id is written in four uppercase hex digits: id 10 gives BIN000A, id 11 gives
                // BIN000B.
                String name = String.format("wordml://BIN%04X.%s", i + 1, count == 1 ? "png" : FORMATS[i % FORMATS.length]);
                Matcher bin = Pattern.compile("<w:binData w:name=\"" + Pattern.quote(name) + "\">([^<]*)</w:binData>").matcher(xml);
                assertTrue(bin.find(), name + " in " + xml);
                // The MIME decoder skips line breaks, so the base64 text may be wrapped.
                assertArrayEquals(images[i], Base64.getMimeDecoder().decode(bin.group(1)), name);
                Matcher shape = Pattern.compile("<v:shape [^>]*style=\"width:([0-9.]+)pt;height:([0-9.]+)pt\"><v:imagedata src=\""
                        + Pattern.quote(name) + "\"").matcher(xml);
                assertTrue(shape.find(), name + " shape in " + xml);
                // At 100 HWPUNIT per point, width 7200 + 720·i gives 72 + 7.2·i pt; for example i
                // = 2 gives 8640 HWPUNIT and 86.4 pt. Height follows the same way from 3600 +
                // 360·i.
                assertEquals(72 + 7.2 * i, Double.parseDouble(shape.group(1)), 0.01, name);
                assertEquals(36 + 3.6 * i, Double.parseDouble(shape.group(2)), 0.01, name);
            }
            // Splitting with limit -1 keeps trailing pieces, so the piece count minus one is the
            // exact number of w:binData elements, one per picture and no extra copies.
            assertEquals(count, xml.split("<w:binData ", -1).length - 1);
        }
    }

    private static byte[] image(String ext, int size) throws Exception {
        // Only diagonal pixels are coloured: red varies with x and green with size. Green is 255 -
        // size, which stays in range for the sizes used here (up to 18).
        BufferedImage img = new BufferedImage(size, size + 1, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++) {
            img.setRGB(x, x, new Color(20 * x % 256, 255 - size, 40).getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, ext, out);
        return out.toByteArray();
    }

    /**
     * Adds the image as the next BinData item and to p an inline picture control of width x height HWPUNIT, drawn
     * from an initial size twice as large scaled by 0.5.
     */
    private static void addPicture(HWPFile doc, Paragraph p, byte[] data, String ext, BinDataCompress compress,
            int width, int height) throws Exception {
        // The new id is one past the current number of BinData items, so the first picture gets 1.
        // The same id names the stream, tags the DocInfo item, becomes the id-mapping count and is
        // the picture's bin item id.
        int id = doc.getDocInfo().getBinDataList().size() + 1;
        doc.getBinData().addNewEmbeddedBinaryData(String.format("BIN%04X.%s", id, ext), data, compress);
        BinData item = doc.getDocInfo().addNewBinData();
        item.getProperty().setType(BinDataType.Embedding);
        item.getProperty().setCompress(compress);
        item.getProperty().setState(BinDataState.NotAccess);
        item.setBinDataID(id);
        item.setExtensionForEmbedding(ext);
        doc.getDocInfo().getIDMappings().setBinDataCount(id);

        // The GSO extended character marks the picture's place in the text, and the character
        // count is then recounted from the text so far.
        p.getText().addExtendCharForGSO();
        p.getHeader().setCharacterCount(p.getText().getCharSize());
        ControlPicture pic = (ControlPicture) p.addNewGsoControl(GsoControlType.Picture);
        pic.getHeader().getProperty().setLikeWord(true);
        pic.getHeader().setWidth(width);
        pic.getHeader().setHeight(height);
        ShapeComponent sc = pic.getShapeComponent();
        sc.setLocalFileVersion(1);
        // The shape is created at twice the final size and scaled by 0.5 through the two matrix
        // entries set below, so the current size equals width x height, the size the expected
        // points are computed from.
        sc.setWidthAtCreate(2 * width);
        sc.setHeightAtCreate(2 * height);
        sc.setWidthAtCurrent(width);
        sc.setHeightAtCurrent(height);
        // The rotation centre is the middle of the shape.
        sc.setRotateXCenter(width / 2);
        sc.setRotateYCenter(height / 2);
        sc.setMatrixsNormal();
        sc.getRenderingInfo().getScaleRotateMatrixPairList().get(0).getScaleMatrix().setValue(0, 0.5);
        sc.getRenderingInfo().getScaleRotateMatrixPairList().get(0).getScaleMatrix().setValue(4, 0.5);
        // The picture's corner points span the full width x height rectangle, with the left-top
        // corner left at the origin.
        pic.getShapeComponentPicture().getRightTop().setX(width);
        pic.getShapeComponentPicture().getRightBottom().setX(width);
        pic.getShapeComponentPicture().getRightBottom().setY(height);
        pic.getShapeComponentPicture().getLeftBottom().setY(height);
        pic.getShapeComponentPicture().getPictureInfo().setBinItemID(id);
        pic.getShapeComponentPicture().setImageWidth(width);
        pic.getShapeComponentPicture().setImageHeight(height);
    }
}
