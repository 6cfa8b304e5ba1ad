/*
 * Holds a shape's rendering transforms: a translation matrix, a scale matrix and an ordered list
 * of scale and rotation pairs. serialize moves them to or from a record stream in one pass,
 * choosing the direction from the stream. On reading, the pairs are appended in file order and,
 * when dumping is on, printed by dumpRendering.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;
import java.util.Enumeration;

public class RenderingInfo
{
  public Matrix3 transMatrix = new Matrix3();
  public Matrix3 scaMatrix = new Matrix3();
  protected MatrixList matrices = new MatrixList();
  
  Enumeration getMatrices()
  {
    return matrices.elements();
  }
  
  int getMatrixCount()
  {
    return matrices.size();
  }
  
  void addMatrix(TransformPair p)
  {
    matrices.add(p);
  }
  
  void appendMatrix(TransformPair p)
  {
    matrices.append(p);
  }
  
  TransformPair getFirstMatrix()
  {
    return matrices.getFirst();
  }
  
  TransformPair getLastMatrix()
  {
    return matrices.getLast();
  }
  
  void serialize(RecordStream stream, long nVersion)
    throws IOException, XmlModelException
  {
    Enumeration matrixEnum;
    if (stream.isWriting())
    {
      // On writing, the count goes first, followed by the translation matrix and then each pair's
      // scale matrix and rotation matrix.
      stream.writeWord(getMatrixCount());
      transMatrix.serialize(stream);
      for (matrixEnum = getMatrices(); matrixEnum.hasMoreElements();)
      {
        TransformPair p = (TransformPair)matrixEnum.nextElement();
        p.scaleMatrix.serialize(stream);
        p.rotationMatrix.serialize(stream);
      }
    }
    else
    {
      int nMatrixCount = stream.readWord();
      if (DebugUtil.assertEnabled) {
        DebugUtil.check(nMatrixCount != 0);
      }
      // A zero count is rejected with XmlModelException, whether or not assertions are enabled.
      if (nMatrixCount == 0) {
        throw new XmlModelException();
      }
      // Version 0 data has an extra int before the translation matrix, which is read and dropped,
      // and a scale matrix right after the translation matrix.
      if (nVersion == 0L) {
        stream.readInt();
      }
      transMatrix.serialize(stream);
      if (nVersion == 0L) {
        scaMatrix.serialize(stream);
      }
      for (int i = 0; i < nMatrixCount; i++)
      {
        TransformPair p = new TransformPair();
        p.scaleMatrix.serialize(stream);
        p.rotationMatrix.serialize(stream);
        // Appending keeps the pairs in the order they appear in the stream.
        appendMatrix(p);
      }
      if (DebugUtil.dumpEnabled) {
        dumpRendering(nVersion);
      }
    }
  }
  
  void dumpRendering(long nVersion)
  {
    Enumeration matrixEnum;
    if (DebugUtil.dumpEnabled)
    {
      DebugUtil.indentPrint(1, "[RenderingInfo]");
      DebugUtil.print(0, "<TRANSMATRIX> ");
      transMatrix.dump();
      for (matrixEnum = getMatrices(); matrixEnum.hasMoreElements();)
      {
        TransformPair p = (TransformPair)matrixEnum.nextElement();
        DebugUtil.print(0, "<SCAMATRIX> ");
        p.scaleMatrix.dump();
        DebugUtil.print(0, "<ROTMATRIX> ");
        p.rotationMatrix.dump();
      }
      DebugUtil.indent(-1);
    }
  }
}
