// Stand-in for ftp4j (it.sauronsoftware.ftp4j.FTPClient): the calls Feedback makes, handed on to
// the FTP client of Apache Commons Net. Passive mode, binary uploads; a refused command throws an
// IOException with the server's reply.
package it.sauronsoftware.ftp4j;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPReply;

public class FTPClient {

    private final org.apache.commons.net.ftp.FTPClient ftp = new org.apache.commons.net.ftp.FTPClient();

    public String[] connect(String host) throws IOException {
        ftp.connect(host);
        if (!FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
            String reply = ftp.getReplyString();
            ftp.disconnect();
            throw new IOException(reply);
        }
        return ftp.getReplyStrings();
    }

    public void login(String username, String password) throws IOException {
        check(ftp.login(username, password));
        ftp.enterLocalPassiveMode();
    }

    public void changeDirectory(String path) throws IOException {
        check(ftp.changeWorkingDirectory(path));
    }

    public void createDirectory(String directoryName) throws IOException {
        check(ftp.makeDirectory(directoryName));
    }

    public FTPFile[] list() throws IOException {
        org.apache.commons.net.ftp.FTPFile[] entries = ftp.listFiles();
        check(FTPReply.isPositiveCompletion(ftp.getReplyCode()));
        FTPFile[] files = new FTPFile[entries.length];
        for (int i = 0; i < entries.length; i++) {
            org.apache.commons.net.ftp.FTPFile entry = entries[i];
            int type = entry.isDirectory() ? FTPFile.TYPE_DIRECTORY
                    : entry.isSymbolicLink() ? FTPFile.TYPE_LINK : FTPFile.TYPE_FILE;
            // Entries carry only a name and a type here, whereas ftp4j's FTPFile also gives size,
            // modification date and link target.
            files[i] = new FTPFile(entry.getName(), type);
        }
        return files;
    }

    /** Uploads file into the current directory under its own name. */
    public void upload(File file, FTPDataTransferListener listener) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            // Every upload is binary here, whereas ftp4j by default chooses text or binary mode
            // from the file's extension.
            check(ftp.setFileType(FTP.BINARY_FILE_TYPE));
            OutputStream out = ftp.storeFileStream(file.getName());
            check(out != null);
            if (listener != null) {
                listener.started();
            }
            try {
                byte[] buffer = new byte[8192];
                int n;
                try {
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        if (listener != null) {
                            listener.transferred(n);
                        }
                    }
                } finally {
                    out.close();
                }
                check(ftp.completePendingCommand());
            } catch (IOException e) {
                // Only started, transferred, failed and completed reach the listener in this stub,
                // and aborted is never called.
                if (listener != null) {
                    listener.failed();
                }
                throw e;
            }
            if (listener != null) {
                listener.completed();
            }
        } finally {
            in.close();
        }
    }

    public boolean isConnected() {
        return ftp.isConnected();
    }

    /** Closes the connection, after a QUIT when sendQuitCommand is true. */
    public void disconnect(boolean sendQuitCommand) throws IOException {
        try {
            if (sendQuitCommand) {
                ftp.logout();
            }
        } finally {
            ftp.disconnect();
        }
    }

    /**
     * A refused command throws an IOException with the reply text here, whereas ftp4j throws its
     * own FTPException, which is not an IOException.
     */
    private void check(boolean ok) throws IOException {
        if (!ok) {
            throw new IOException(ftp.getReplyString());
        }
    }
}
