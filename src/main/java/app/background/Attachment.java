package app.background;

// Something attached to a view, handed to MultiRoleWrapper.
public class Attachment {
}
