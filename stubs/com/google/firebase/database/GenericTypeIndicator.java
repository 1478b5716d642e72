// Stand-in for Firebase Realtime Database's GenericTypeIndicator: a subclass names the generic
// type that DataSnapshot.getValue maps to.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
