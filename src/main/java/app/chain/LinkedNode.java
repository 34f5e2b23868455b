package app.chain;

/** A node of a singly linked chain; next is null at the tail. */
public class LinkedNode {
    public LinkedNode next;
}
