/*
 * Resource file kinds; ResourceModel parcels these by ordinal, so order matters.
 */
package com.brasavia.pptAssistant.resourcelib.open_file;

public enum DocType {
    ppt,
    doc,
    excel,
    txt,
    pdf,
    audio,
    video,
    image,
    zip,
    other,
    h5,
}
