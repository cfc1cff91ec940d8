package login;

/**
 * What a login hands back to the app.
 */
public class LoginParams {
}
