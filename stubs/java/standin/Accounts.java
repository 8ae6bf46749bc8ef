/*
 * Stand-in for the ticket service's accounts: the accounts it holds (stubs/data/accounts.txt, one
 * "name password" a line) and which session is signed in to which account.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Accounts {
    private final Map<String, String> passwords = new LinkedHashMap<>();
    private final Map<String, String> signedIn = new ConcurrentHashMap<>();

    Accounts(File file) throws IOException {
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length == 2 && !line.startsWith("#")) {
                passwords.put(fields[0], fields[1]);
            }
        }
    }

    /** @return whether the account exists and the password is its own */
    boolean check(String name, String password) {
        return password != null && password.equals(passwords.get(name));
    }

    void signIn(String session, String name) {
        signedIn.put(session, name);
    }

    /** @return the account the session is signed in to, or null */
    String accountOf(String session) {
        return signedIn.get(session);
    }
}
