/*
 * Pairs a drawable resource id, used to display and share the image, with its file name, used for
 * the share's extension and analytics label.
 */
package com.qualarex.hair.photos;

import java.io.Serializable;

public class Photo implements Serializable {
    public int resId;
    public String fileName;

    public Photo(int resId, String fileName){
        this.resId = resId;
        this.fileName = fileName;
    }
}
