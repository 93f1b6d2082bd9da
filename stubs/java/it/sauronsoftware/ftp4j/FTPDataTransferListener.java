// Stand-in for ftp4j (it.sauronsoftware.ftp4j.FTPDataTransferListener): hears of the course of
// an upload.
package it.sauronsoftware.ftp4j;

public interface FTPDataTransferListener {

    void started();

    /** length: the bytes moved since the last call. */
    void transferred(int length);

    void completed();

    void aborted();

    void failed();
}
