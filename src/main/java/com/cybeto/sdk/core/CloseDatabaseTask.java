/*
 * Closes the SDK database on the service thread. shutdown queues this task last, so tasks posted
 * earlier still find the database open.
 */
package com.cybeto.sdk.core;

import com.cybeto.sdk.common.Logger;

final class CloseDatabaseTask implements Runnable {

    final ConfigService service;

    CloseDatabaseTask(ConfigService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        Logger.debug(service.tag, "Closing DB...");
        service.database.close();
        Logger.debug(service.tag, "Closed DB");
    }
}
