package app.poc;

/**
 * Opens the group whose row was tapped.
 */
public interface GroupHandler {
    void onClick(GroupViewModel viewModel);
}
