package com.tf.writefilter.xmlmodel;

/**
 * The checked error of reading a document into the model or converting it.
 */
public class XmlModelException extends Exception {

    public XmlModelException() {
        super();
    }

    public XmlModelException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying error as the cause, so the stack trace shows both errors.
     */
    public XmlModelException(String message, Throwable cause) {
        super(message, cause);
    }
}
