/*
 * Generic insert, update and delete contract, which BillDao extends for Bill.
 */
package app.bill.data;

public interface WriteDao<T> {
    void insert(T item);
    void update(T item);
    void delete(T item);
}
