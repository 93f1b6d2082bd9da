// Replacement for the FTP server that the meeting module's feedback uploads its reports to (can't
// be had): Apache FtpServer on 127.0.0.1 (R.string.feedback_ftp_host), one account
// (R.string.feedback_ftp_user and feedback_ftp_password) whose home holds android/manual, the
// folder the client uploads under.
package feedback;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeedbackFtpServer {

    private final FtpServer server;
    private final File home;

    private FeedbackFtpServer(FtpServer server, File home) {
        this.server = server;
        this.home = home;
    }

    /** Serves the account on the FTP port of the address; its files go to a new folder in home. */
    public static FeedbackFtpServer start(String address, String user, String password, File home) throws FtpException {
        new File(home, "android/manual").mkdirs();
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress(address);
        listener.setPort(21);
        factory.addListener("default", listener.createListener());
        BaseUser account = new BaseUser();
        account.setName(user);
        account.setPassword(password);
        account.setHomeDirectory(home.getAbsolutePath());
        account.setAuthorities(Collections.singletonList(new WritePermission()));
        factory.getUserManager().save(account);
        FtpServer server = factory.createServer();
        server.start();
        return new FeedbackFtpServer(server, home);
    }

    /** The files uploaded under android/manual, by their path below it. */
    public List<String> uploads() {
        List<String> found = new ArrayList<>();
        collect(new File(home, "android/manual"), "", found);
        return found;
    }

    private static void collect(File dir, String prefix, List<String> found) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, prefix + file.getName() + "/", found);
            } else {
                found.add(prefix + file.getName());
            }
        }
    }

    public void stop() {
        server.stop();
    }
}
