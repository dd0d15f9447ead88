// Runs the stand-in server on its own: java -cp <classes> stubserver.Main [httpPort [socketPort]]
// (defaults 18080 and 18081, the addresses in strings.xml), from the repository root.
package stubserver;

public class Main {
	public static void main(String[] args) throws Exception {
		int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : 18081;
		StubServer.start(httpPort, socketPort);
		System.out.println("stand-in server: http://127.0.0.1:" + httpPort + "/ , push socket 127.0.0.1:" + socketPort);
		Thread.currentThread().join();
	}
}
