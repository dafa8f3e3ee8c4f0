package merservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server (not the real one): the commands the server knows, by the cmd of
 * a Merservice request or by a request path of their own, each marked whether it needs the
 * sign-in token. The area classes (AccountCommands ...) add theirs in their register method.
 */
public final class Registry {

    static final class Route {
        final Command command;
        final boolean needsToken;

        Route(Command command, boolean needsToken) {
            this.command = command;
            this.needsToken = needsToken;
        }
    }

    private final Map<String, Route> cmds = new HashMap<>();
    private final Map<String, Route> paths = new HashMap<>();

    /** A Merservice cmd that needs the sign-in token. */
    public void cmd(String cmd, Command command) {
        cmds.put(cmd, new Route(command, true));
    }

    /** A Merservice cmd that the app sends without a token (merlogin, forgetMPassword, setUserInfo). */
    public void openCmd(String cmd, Command command) {
        cmds.put(cmd, new Route(command, false));
    }

    /** A request path of its own, e.g. "/alipay/appUserInfoCode". */
    public void path(String path, boolean needsToken, Command command) {
        paths.put(path, new Route(command, needsToken));
    }

    Route cmd(String cmd) {
        return cmds.get(cmd);
    }

    Route path(String path) {
        return paths.get(path);
    }
}
