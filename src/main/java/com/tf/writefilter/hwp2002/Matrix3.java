/*
 * A 3x3 float matrix handled as a 2D affine transform, with its third row fixed at 0, 0, 1.
 * serialize writes or reads only the top two rows as six floats through a RecordStream and, when
 * reading, sets the third row itself. inverse and multiply also compute only from or into those
 * top two rows. The DEBUG-only verify calls check shapes, index bounds and the affine form, but in
 * normal runs they do not stop a bad call.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;

import java.io.IOException;

public class Matrix3 {

    /**
     * Zeroes every cell first and then sets the diagonal, which gives rows 1 0 0, 0 1 0 and 0 0 1.
     */
    void setIdentity() {
        if (DebugUtil.DEBUG) {
            DebugUtil.verify(rowCount() == colCount());
        }
        for (int row = 0; row < rowCount(); row++) {
            for (int col = 0; col < colCount(); col++) {
                data[row][col] = 0;
            }
        }
        for (int row = 0; row < rowCount(); row++) {
            data[row][row] = 1;
        }
    }

    /**
     * Inverts the affine form using only the 2x2 determinant of the top-left block. Example: the
     * rows [2,0,4], [0,1,0], [0,0,1] give d = 2, and the result has rows [0.5,0,-2], [0,1,0],
     * [0,0,1].
     */
    Matrix3 inverse() {
        Matrix3 inverted = new Matrix3();
        if (DebugUtil.DEBUG) {
            DebugUtil.verify(data[THIRD_ROW][FIRST_ROW] == 0 && data[THIRD_ROW][SECOND_ROW] == 0
                    && data[THIRD_ROW][THIRD_ROW] == 1);
        }
        float d = (data[FIRST_ROW][FIRST_ROW] * data[SECOND_ROW][SECOND_ROW])
                - (data[FIRST_ROW][SECOND_ROW] * data[SECOND_ROW][FIRST_ROW]);
        if (DebugUtil.DEBUG) {
            DebugUtil.verify(d != 0); // Singular matrix
        }
        // A singular matrix is not inverted; a copy of this matrix is returned instead, which
        // avoids dividing by zero.
        if (d == 0) {
            return new Matrix3(this);
        }
        inverted.data[FIRST_ROW][FIRST_ROW] = data[SECOND_ROW][SECOND_ROW] / d;
        inverted.data[FIRST_ROW][SECOND_ROW] = -data[FIRST_ROW][SECOND_ROW] / d;
        inverted.data[FIRST_ROW][THIRD_ROW] =
            (data[FIRST_ROW][SECOND_ROW] * data[SECOND_ROW][THIRD_ROW] - data[SECOND_ROW][SECOND_ROW]
                    * data[FIRST_ROW][THIRD_ROW])
                    / d;
        inverted.data[SECOND_ROW][FIRST_ROW] = -data[SECOND_ROW][FIRST_ROW] / d;
        inverted.data[SECOND_ROW][SECOND_ROW] = data[FIRST_ROW][FIRST_ROW] / d;
        inverted.data[SECOND_ROW][THIRD_ROW] =
            -(data[FIRST_ROW][FIRST_ROW] * data[SECOND_ROW][THIRD_ROW] - data[SECOND_ROW][FIRST_ROW]
                    * data[FIRST_ROW][THIRD_ROW])
                    / d;
        inverted.data[THIRD_ROW][FIRST_ROW] = 0;
        inverted.data[THIRD_ROW][SECOND_ROW] = 0;
        inverted.data[THIRD_ROW][THIRD_ROW] = 1;
        return inverted;
    }

    void copyFrom(Matrix3 src) {
        if (DebugUtil.DEBUG) {
            DebugUtil.verify(rowCount() == src.rowCount() && colCount() == src.colCount());
            // Unequal rows and columns
        }
        for (int row = 0; row < rowCount(); row++) {
            for (int col = 0; col < colCount(); col++) {
                data[row][col] = src.data[row][col];
            }
        }
    }

    /**
     * The floats go row by row: data[0][0], data[0][1], data[0][2], then data[1][0] to data[1][2].
     * This is the order in which dump labels them E1 to E6.
     */
    void serialize(RecordStream stream) throws IOException {
        int rowCount = rowCount();
        int row;
        int col;
        if (stream.isWriting()) {
            for (row = 0; row < rowCount - 1; row++) {
                for (col = 0; col < colCount(); col++) {
                    stream.writeFloat(data[row][col]);
                }
            }
        } else {
            for (row = 0; row < rowCount - 1; row++) {
                for (col = 0; col < colCount(); col++) {
                    data[row][col] = stream.readFloat();
                }
            }
            data[rowCount - 1][0] = 0;
            data[rowCount - 1][1] = 0;
            data[rowCount - 1][2] = 1;
        }
    }

    int rowCount() {
        return SIZE;
    }

    int colCount() {
        return COLS;
    }

    /**
     * Bounds are checked only at the upper end and only when DEBUG is on; otherwise a bad index
     * throws ArrayIndexOutOfBoundsException.
     */
    float get(int row, int col) {
        if (DebugUtil.DEBUG) {
            DebugUtil.verify(row < SIZE && col < COLS);
        }
        return data[row][col];
    }

    void set(int row, int col, float value) {
        if (DebugUtil.DEBUG) {
            DebugUtil.verify(row < SIZE && col < COLS);
        }
        data[row][col] = value;
    }

    void dump() {
        if (DebugUtil.TRACE) {
            DebugUtil.log(-1, "E1=" + data[0][0] + ", E2=" + data[0][1] + ", E3=" + data[0][2] + ", E4="
                    + data[1][0] + ", E5=" + data[1][1] + ", E6=" + data[1][2] + "\r\n");
        }
    }

    public static final int SIZE = 3;

    public static final int COLS = 3;

    float[][] data;

    /**
     * These are row indices, but inverse also uses them as column indices, since both dimensions
     * are 3.
     */
    public static final int FIRST_ROW = 0;

    public static final int SECOND_ROW = 1;

    public static final int THIRD_ROW = 2;

    public Matrix3() {
        data = new float[SIZE][COLS];
    }

    /**
     * Copies every float cell, so later changes to either matrix do not affect the other.
     */
    public Matrix3(Matrix3 src) {
        this();
        for (int row = 0; row < rowCount(); row++) {
            for (int col = 0; col < colCount(); col++) {
                data[row][col] = src.data[row][col];
            }
        }
    }

    /**
     * Fills only rows 0 and 1 of the result. Each cell is the dot product of a row of this matrix
     * with a column of other, summed over all three columns. For example, multiplying by the
     * identity gives back the top two rows unchanged.
     */
    public Matrix3 multiply(Matrix3 other) {
        Matrix3 result = new Matrix3();
        int rows = rowCount() - 1;
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < other.colCount(); col++) {
                result.data[row][col] = 0;
                for (int i = 0, colCount = colCount(); i < colCount; i++) {
                    result.data[row][col] += data[row][i] * other.data[i][col];
                }
            }
        }
        return result;
    }
}
