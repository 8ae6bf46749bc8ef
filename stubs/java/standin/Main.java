/*
 * Stand-in for the ticket service, started from the command line (from the project root):
 *     java -cp target/classes standin.Main [port]
 * starts the stand-in server on loopback, on that port or any free one, and prints its address, the
 * value for the "professional.server" setting.
 */
package standin;

import java.io.IOException;

public class Main {

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.start();
        System.out.println(server.getUrl());
    }
}
