package com.quatevio.cartasdocaos

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.database.FirebaseDatabase

/** The content the stand-in database ships with, as a new process starts from it. */
val shippedData: Map<*, *> =
    ObjectMapper().readValue(FirebaseDatabase::class.java.getResource("FirebaseDatabase.json"), Map::class.java)

/** Puts the database back to what it ships with: tests in this process share one tree. */
fun restoreShippedData() = FirebaseDatabase.getInstance().reference.setValue(shippedData)
