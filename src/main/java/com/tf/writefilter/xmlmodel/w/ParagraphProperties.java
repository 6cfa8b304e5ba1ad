/*
 * Collects paragraph formatting and writes it as pPr with children in fixed order: style, the four
 * flags, list membership, borders, shading, tabs, spacing, indentation, justification and, when
 * given, section properties last. Most settings are nullable, so an unset one is left out. Codes
 * such as justification, line rule, tab type and leader are indexes into the static name tables.
 * Borders and shading are created lazily, so calling their getters is enough to make them appear
 * in the output.
 */
package com.tf.writefilter.xmlmodel.w;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:pPr. Lengths are twips.
 */
public class ParagraphProperties extends XmlElement {

    private static final String[] JC = { "left", "center", "right", "both", "distribute" };
    private static final String[] LINE_RULE = { "auto", "exact", "at-least" };
    private static final String[] TAB = { "left", "center", "right", "decimal", "bar", "clear", "list" };
    private static final String[] LEADER = { "none", "dot", "hyphen", "underscore", "heavy", "middle-dot" };

    private String style;
    /**
     * Boxed rather than boolean, so an unset flag is null and distinct from an explicit false.
     */
    private Boolean keepNext;
    private Boolean keepLines;
    private Boolean pageBreakBefore;
    private Boolean widowControl;
    /**
     * Both -1 until setList runs; write tests only listId, so list membership appears once the
     * instance id is zero or more.
     */
    private int listLevel = -1;
    private int listId = -1;
    private ParagraphBorders borders;
    private Shading shading;
    /**
     * Each entry holds position, type and leader in that order, as addTab stores them.
     */
    private final List<int[]> tabs = new ArrayList<int[]>();
    private Integer spacingBefore;
    private Integer spacingAfter;
    private Integer line;
    /**
     * Only written alongside line, so it has no effect until setLineSpacing is called.
     */
    private int lineRule;
    private Integer indentLeft;
    private Integer indentRight;
    private Integer indentFirstLine;
    private Integer indentHanging;
    private Integer justification;

    /** w:pStyle (the style id). */
    public void setStyle(String styleId) {
        this.style = styleId;
    }

    public void setKeepNext(boolean keepNext) {
        this.keepNext = Boolean.valueOf(keepNext);
    }

    public void setKeepLines(boolean keepLines) {
        this.keepLines = Boolean.valueOf(keepLines);
    }

    public void setPageBreakBefore(boolean pageBreakBefore) {
        this.pageBreakBefore = Boolean.valueOf(pageBreakBefore);
    }

    public void setWidowControl(boolean widowControl) {
        this.widowControl = Boolean.valueOf(widowControl);
    }

    /** w:listPr: w:ilvl = level, w:ilfo = the ListInstance id. */
    public void setList(int level, int listInstanceId) {
        this.listLevel = level;
        this.listId = listInstanceId;
    }

    /** w:pBdr, created on first use. */
    public ParagraphBorders getBorders() {
        // Calling this getter alone makes a pBdr appear in the output, since write checks only for
        // null.
        if (borders == null)
            borders = new ParagraphBorders();
        return borders;
    }

    /** w:shd, created on first use. */
    public Shading getShading() {
        if (shading == null)
            shading = new Shading();
        return shading;
    }

    /** w:tab: type 0 left, 1 center, 2 right, 3 decimal; leader 0 none, 1 dot, 2 hyphen, 3 underscore. */
    public void addTab(int position, int type, int leader) {
        // Duplicate positions are kept, one tab child per call. Type indexes TAB, which also has
        // bar, clear and list at 4 to 6; leader indexes LEADER, which adds heavy and middle-dot at
        // 4 and 5.
        tabs.add(new int[] { position, type, leader });
    }

    public void setSpacingBefore(int before) {
        this.spacingBefore = Integer.valueOf(before);
    }

    public void setSpacingAfter(int after) {
        this.spacingAfter = Integer.valueOf(after);
    }

    /** w:spacing w:line / w:line-rule: rule 0 auto (240 = single), 1 exact, 2 at-least. */
    public void setLineSpacing(int line, int rule) {
        this.line = Integer.valueOf(line);
        this.lineRule = rule;
    }

    public void setIndentLeft(int left) {
        this.indentLeft = Integer.valueOf(left);
    }

    public void setIndentRight(int right) {
        this.indentRight = Integer.valueOf(right);
    }

    public void setIndentFirstLine(int firstLine) {
        this.indentFirstLine = Integer.valueOf(firstLine);
    }

    public void setIndentHanging(int hanging) {
        this.indentHanging = Integer.valueOf(hanging);
    }

    /** w:jc: 0 left, 1 center, 2 right, 3 both, 4 distribute. */
    public void setJustification(int justification) {
        this.justification = Integer.valueOf(justification);
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        write(w, null);
    }

    void write(XMLStreamWriter w, SectionProperties sectPr) throws XMLStreamException {
        start(w, "pPr");
        if (style != null)
            val(w, "pStyle", style);
        flag(w, "keepNext", keepNext);
        flag(w, "keepLines", keepLines);
        flag(w, "pageBreakBefore", pageBreakBefore);
        flag(w, "widowControl", widowControl);
        if (listId >= 0) {
            start(w, "listPr");
            // A negative level, e.g. -1, is written as 0.
            val(w, "ilvl", Math.max(listLevel, 0));
            val(w, "ilfo", listId);
            w.writeEndElement();
        }
        if (borders != null)
            borders.write(w);
        if (shading != null)
            shading.write(w);
        if (!tabs.isEmpty()) {
            start(w, "tabs");
            for (int[] tab : tabs) {
                empty(w, "tab");
                // The array holds position first, but the attributes go out as val, leader, pos:
                // index 1, then 2, then 0.
                attr(w, "val", pick(TAB, tab[1]));
                attr(w, "leader", pick(LEADER, tab[2]));
                attr(w, "pos", Integer.toString(tab[0]));
            }
            w.writeEndElement();
        }
        if (spacingBefore != null || spacingAfter != null || line != null) {
            empty(w, "spacing");
            if (spacingBefore != null)
                attr(w, "before", spacingBefore.toString());
            if (spacingAfter != null)
                attr(w, "after", spacingAfter.toString());
            if (line != null) {
                attr(w, "line", line.toString());
                attr(w, "line-rule", pick(LINE_RULE, lineRule));
            }
        }
        if (indentLeft != null || indentRight != null || indentFirstLine != null || indentHanging != null) {
            empty(w, "ind");
            if (indentLeft != null)
                attr(w, "left", indentLeft.toString());
            if (indentRight != null)
                attr(w, "right", indentRight.toString());
            // Hanging and first-line are alternatives: when both are set, only hanging is written
            // and the first-line value is dropped.
            if (indentHanging != null)
                attr(w, "hanging", indentHanging.toString());
            else if (indentFirstLine != null)
                attr(w, "first-line", indentFirstLine.toString());
        }
        if (justification != null)
            val(w, "jc", pick(JC, justification.intValue()));
        // Section properties go last inside pPr; the one-argument write passes null, so they
        // appear only through the section path.
        if (sectPr != null)
            sectPr.write(w);
        w.writeEndElement();
    }
}
