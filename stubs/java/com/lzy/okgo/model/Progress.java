// Stand-in for OkGo 3.x (com.lzy.okgo.model.Progress): how far a download has come.
package com.lzy.okgo.model;

public class Progress {

    /** Share done, 0 to 1 (0 while the total size is unknown). */
    public float fraction;
    /** Total byte count, -1 when the server does not say. */
    public long totalSize;
}
