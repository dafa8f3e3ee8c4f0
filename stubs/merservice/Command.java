package merservice;

import com.google.gson.JsonObject;

/**
 * Stand-in for the app's server (not the real one): one operation of the stand-in server, picked
 * by the request's cmd or path. Returns the whole reply (start it with {@link Reply#ok}); refuses
 * by throwing {@link Refusal}.
 */
public interface Command {

    JsonObject run(Request req);
}
