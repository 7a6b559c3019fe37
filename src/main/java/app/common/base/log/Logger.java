package app.common.base.log;

/**
 * Sink for the request/response dumps written by PrintLogInterceptor.
 */
public interface Logger {

    enum LogType {
        /**
         * A successful response.
         */
        http,
        /**
         * A timeout, a failed connection, another exception or a response that is not a success.
         */
        httpError
    }

    void log(LogType type, String message);
}
