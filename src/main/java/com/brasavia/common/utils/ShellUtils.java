package com.brasavia.common.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Runs a shell command and collects its exit code and output.
 */
public final class ShellUtils {

    private ShellUtils() {
    }

    /**
     * Runs command in sh (or su when isRoot); a failure to start gives code -1.
     */
    public static CommandResult execCmd(String command, boolean isRoot) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            try (DataOutputStream os = new DataOutputStream(process.getOutputStream())) {
                os.write(command.getBytes());
                os.writeBytes("\nexit\n");
                os.flush();
            }
            // Errors are read on their own thread, so a command that fills the error pipe before
            // it ends its output does not block.
            final Process running = process;
            FutureTask<String> error = new FutureTask<>(() -> read(new BufferedReader(new InputStreamReader(running.getErrorStream(), "UTF-8"))));
            new Thread(error).start();
            String output = read(new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8")));
            return new CommandResult(process.waitFor(), output, error.get());
        } catch (IOException | InterruptedException | ExecutionException e) {
            return new CommandResult(-1, null, e.getMessage());
        } finally {
            if (process != null) process.destroy();
        }
    }

    private static String read(BufferedReader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            if (sb.length() > 0) sb.append('\n');
            sb.append(line);
        }
        reader.close();
        return sb.toString();
    }

    public static class CommandResult {
        public final int code;
        public final String output;
        public final String error;

        public CommandResult(int code, String output, String error) {
            this.code = code;
            this.output = output;
            this.error = error;
        }
    }
}
