// Stand-in for update-app 3.x (com.vector.update_app.listener.ExceptionHandler): receives what
// goes wrong during an update.
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
