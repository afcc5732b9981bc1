/* Stand-in for firebase-database's ValueEventListener, called by FirebaseDatabase's in-memory tree. */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    /**
     * Never called by this stub database.
     */
    void onCancelled(DatabaseError error);
}
