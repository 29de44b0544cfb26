package app.billitem;

/**
 * Opens the bill whose row was tapped.
 */
public interface BillHandler {
    void onClick(BillViewModel viewModel);
}
