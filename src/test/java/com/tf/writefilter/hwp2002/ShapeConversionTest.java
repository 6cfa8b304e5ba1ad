/*
 * Builds one paragraph that holds text, four floating drawing objects (one of them a group) and an
 * inline equation, converts the written file and checks the VML with regular expressions. addShape
 * writes a GSO extend character, creates the control, places and sizes its header, and passes the
 * component to shapeComponent. shapeComponent also sets up the group's members, and ellipse fills
 * in the ellipse geometry. Positions and sizes are HWP units of 1/7200 inch, so each expected
 * point value is the HWP value divided by 100.
 */
package com.tf.writefilter.hwp2002;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import kr.dogfoot.hwplib.object.HWPFile;
import kr.dogfoot.hwplib.object.bodytext.control.ControlEquation;
import kr.dogfoot.hwplib.object.bodytext.control.ControlType;
import kr.dogfoot.hwplib.object.bodytext.control.gso.ControlContainer;
import kr.dogfoot.hwplib.object.bodytext.control.gso.ControlEllipse;
import kr.dogfoot.hwplib.object.bodytext.control.gso.ControlLine;
import kr.dogfoot.hwplib.object.bodytext.control.gso.ControlRectangle;
import kr.dogfoot.hwplib.object.bodytext.control.gso.GsoControl;
import kr.dogfoot.hwplib.object.bodytext.control.gso.GsoControlType;
import kr.dogfoot.hwplib.object.bodytext.control.gso.shapecomponent.ShapeComponent;
import kr.dogfoot.hwplib.object.bodytext.control.gso.shapecomponent.ShapeComponentNormal;
import kr.dogfoot.hwplib.object.bodytext.control.gso.shapecomponent.lineinfo.LineType;
import kr.dogfoot.hwplib.object.bodytext.control.gso.shapecomponent.lineinfo.OutlineStyle;
import kr.dogfoot.hwplib.object.bodytext.control.gso.shapecomponenteach.ShapeComponentEllipse;
import kr.dogfoot.hwplib.object.bodytext.paragraph.Paragraph;
import kr.dogfoot.hwplib.object.bodytext.paragraph.text.HWPCharControlExtend;
import kr.dogfoot.hwplib.object.docinfo.borderfill.fillinfo.PatternType;

class ShapeConversionTest {

    @TempDir
    File dir;

    /**
     * Text, a rectangle holding the text BOXTEXT, an ellipse, a line, a group of a rectangle and an ellipse, an
     * equation and more text: each drawing object gives its VML element at its position and size, the group a
     * v:group with its members, the text box's paragraph sits in v:textbox, and the text around stays.
     */
    @Test
    void drawingObjectsConvertToVml() throws Exception {
        HWPFile doc = HwpTestDocs.blank();
        Paragraph p = HwpTestDocs.addParagraph(HwpTestDocs.section(doc), "BEFORE");

        // At 7200, 3600 with size 14400 x 7200, this is expected as margin-left 72pt, margin-top
        // 36pt, 144pt x 72pt.
        ControlRectangle rect = (ControlRectangle) addShape(p, GsoControlType.Rectangle, 7200, 3600, 14400, 7200);
        // The corner points are set to the shape's right and bottom edges, 14400 and 7200.
        rect.getShapeComponentRectangle().setX2(14400);
        rect.getShapeComponentRectangle().setX3(14400);
        rect.getShapeComponentRectangle().setY3(7200);
        rect.getShapeComponentRectangle().setY4(7200);
        rect.createTextBox();
        rect.getTextBox().getListHeader().setParaCount(1);
        // The text box spans the rectangle's full width and holds the one paragraph its count
        // declares.
        rect.getTextBox().getListHeader().setTextWidth(14400);
        Paragraph boxPara = rect.getTextBox().getParagraphList().addNewParagraph();
        boxPara.createText();
        boxPara.getText().addString("BOXTEXT");
        boxPara.createCharShape();
        boxPara.getCharShape().addParaCharShape(0, 0);
        boxPara.getHeader().setCharShapeCount(1);
        // Eight is the seven letters of BOXTEXT plus one.
        boxPara.getHeader().setCharacterCount(8);
        boxPara.getHeader().setLastInList(true);

        // 36000 HWP units puts the oval at margin-left 360pt, sized 100pt x 50pt.
        ellipse(((ControlEllipse) addShape(p, GsoControlType.Ellipse, 36000, 3600, 10000, 5000))
                .getShapeComponentEllipse(), 10000, 5000);

        // The line runs from its offset to offset plus size: from 72pt,180pt to (7200 + 8000) /
        // 100 = 152pt and (18000 + 4000) / 100 = 220pt.
        ControlLine line = (ControlLine) addShape(p, GsoControlType.Line, 7200, 18000, 8000, 4000);
        line.getShapeComponentLine().setEndX(8000);
        line.getShapeComponentLine().setEndY(4000);

        // The group is expected at 200pt, 200pt with size 60pt x 30pt. Its children take unitless
        // values on the same scale: the rectangle at left 240 = 200 + 4000 / 100, and the oval at
        // 200, 200.
        ControlContainer group = (ControlContainer) addShape(p, GsoControlType.Container, 20000, 20000, 6000, 3000);
        ControlRectangle member = (ControlRectangle) group.addNewChildControl(GsoControlType.Rectangle);
        // Members do not pass through addShape, so their components are set here with grouping
        // count 1. offsetX is set afterwards, since shapeComponent leaves offsets alone.
        shapeComponent(member.getShapeComponent(), 2000, 1000, 1);
        member.getShapeComponent().setOffsetX(4000);
        ControlEllipse oval = (ControlEllipse) group.addNewChildControl(GsoControlType.Ellipse);
        shapeComponent(oval.getShapeComponent(), 3000, 3000, 1);
        ellipse(oval.getShapeComponentEllipse(), 3000, 3000);

        // The equation's extend character is built by hand with a code and addition bytes, where
        // the shapes use addExtendCharForGSO.
        HWPCharControlExtend eqChar = p.getText().addNewExtendControlChar();
        eqChar.setCode((short) 11);
        eqChar.setAddition(new byte[] { 'd', 'e', 'q', 'e', 0, 0, 0, 0, 0, 0, 0, 0 });
        ControlEquation eq = (ControlEquation) p.addNewControl(ControlType.Equation);
        // likeWord true keeps the equation among the text, where addShape sets false for each
        // shape.
        eq.getHeader().getProperty().setLikeWord(true);
        eq.getHeader().setWidth(2000);
        eq.getHeader().setHeight(1000);
        eq.getEQEdit().getScript().fromUTF16LEString("a over b");
        eq.getEQEdit().setLetterSize(1000);
        p.getText().addString("AFTER");
        // Taken from the char size once every extend character and AFTER are in, so the count
        // covers all of them.
        p.getHeader().setCharacterCount(p.getText().getCharSize());

        String xml = HwpTestDocs.convert(HwpTestDocs.write(doc, dir, "shapes.hwp"), dir);

        // The text on both sides of the objects must survive, in its order.
        assertFound(xml, "<w:t>BEFORE</w:t>.*<w:t>AFTER</w:t>");
        assertFound(xml, "<v:rect [^>]*style=\"width:144pt;height:72pt;position:absolute;margin-left:72pt;margin-top:36pt\""
                + "[^>]*><v:textbox>.*<w:t>BOXTEXT</w:t>.*</v:textbox></v:rect>");
        assertFound(xml, "<v:oval [^>]*style=\"width:100pt;height:50pt;position:absolute;margin-left:360pt;margin-top:36pt\"");
        assertFound(xml, "<v:line [^>]*from=\"72pt,180pt\" to=\"152pt,220pt\"");
        // An o:lock element may open the group, so the pattern makes it optional.
        assertFound(xml, "<v:group [^>]*style=\"[^\"]*width:60pt;height:30pt;position:absolute;margin-left:200pt;margin-top:200pt\""
                + "[^>]*>(<o:lock[^>]*>)?<v:rect [^>]*style=\"width:20;height:10;left:240;top:200\"[^>]*></v:rect>"
                + "<v:oval [^>]*style=\"width:30;height:30;left:200;top:200\"[^>]*></v:oval></v:group>");
    }

    /**
     * Uses DOTALL so patterns can span the multi-line output; a failure prints the pattern and the
     * whole XML.
     */
    private static void assertFound(String xml, String regex) {
        assertTrue(Pattern.compile(regex, Pattern.DOTALL).matcher(xml).find(), regex + " in " + xml);
    }

    /** Adds a floating drawing object of the type at (x, y), width x height HWPUNIT, with a line and a white fill. */
    private static GsoControl addShape(Paragraph p, GsoControlType type, int x, int y, int width, int height) {
        p.getText().addExtendCharForGSO();
        GsoControl gso = p.addNewGsoControl(type);
        // Set to false, so the shape floats at the x and y offsets instead of sitting in the text.
        gso.getHeader().getProperty().setLikeWord(false);
        gso.getHeader().setxOffset(x);
        gso.getHeader().setyOffset(y);
        gso.getHeader().setWidth(width);
        gso.getHeader().setHeight(height);
        shapeComponent(gso.getShapeComponent(), width, height, 0);
        return gso;
    }

    /**
     * Sets the size at creation and now, centres rotation at half the size (integer division, so
     * 3000 gives 1500) and resets the matrices. groupLevel is 0 for top-level shapes and 1 for
     * group members. Only ShapeComponentNormal components get a solid line of thickness 33 and a
     * white pattern fill.
     */
    private static void shapeComponent(ShapeComponent sc, int width, int height, int groupLevel) {
        sc.setLocalFileVersion(1);
        sc.setGroupingCount(groupLevel);
        sc.setWidthAtCreate(width);
        sc.setHeightAtCreate(height);
        sc.setWidthAtCurrent(width);
        sc.setHeightAtCurrent(height);
        sc.setRotateXCenter(width / 2);
        sc.setRotateYCenter(height / 2);
        sc.setMatrixsNormal();
        if (sc instanceof ShapeComponentNormal) {
            ShapeComponentNormal normal = (ShapeComponentNormal) sc;
            normal.createLineInfo();
            normal.getLineInfo().getProperty().setLineType(LineType.Solid);
            normal.getLineInfo().setThickness(33);
            normal.getLineInfo().setOutlineStyle(OutlineStyle.Normal);
            normal.createFillInfo();
            normal.getFillInfo().getType().setPatternFill(true);
            normal.getFillInfo().createPatternFill();
            normal.getFillInfo().getPatternFill().getBackColor().setValue(0xFFFFFF);
            normal.getFillInfo().getPatternFill().setPatternType(PatternType.None);
        }
    }

    /**
     * For 10000 x 5000 this gives centre 5000, 2500 and first axis 10000, 2500, the right edge on
     * the centre line. Only the second axis's x is set, to the centre x.
     */
    private static void ellipse(ShapeComponentEllipse e, int width, int height) {
        e.setCenterX(width / 2);
        e.setCenterY(height / 2);
        e.setAxis1X(width);
        e.setAxis1Y(height / 2);
        e.setAxis2X(width / 2);
    }
}
