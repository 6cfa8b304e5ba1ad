/*
 * Holds eleven private containers: seven StringBuf, three Collection and one ListHolder, each
 * created empty by the constructor and not touched again here. accepts raises a debug assertion
 * when DEBUG is on and returns false for every reader passed to it.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;

public class ContextState {

    public boolean accepts(HwpDocumentReader ctx) {
        if (DebugUtil.DEBUG) {
            DebugUtil.assertTrue(false, "not yet");
        }
        return false;
    }

    private StringBuf fontNames;

    private StringBuf charShapes;

    private StringBuf paraShapes;

    private StringBuf borderFills;

    private StringBuf tabDefs;

    private StringBuf styles;

    private Collection numberings;

    private Collection bullets;

    private Collection memos;

    private StringBuf bins;

    private ListHolder docInfo;

    /**
     * Every field is set here, so none of them is null after construction.
     */
    public ContextState() {
        fontNames = new StringBuf();
        charShapes = new StringBuf();
        paraShapes = new StringBuf();
        borderFills = new StringBuf();
        tabDefs = new StringBuf();
        styles = new StringBuf();
        numberings = new Collection();
        bullets = new Collection();
        memos = new Collection();
        bins = new StringBuf();
        docInfo = new ListHolder();
    }
}
