// Stand-in for Cloud Firestore, which no registry here serves: collections of documents (field maps)
// kept in memory for the life of the process, with only the members that FirebaseManager calls.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

private typealias Documents = MutableMap<String, MutableMap<String, Any?>>

class FirebaseFirestore private constructor() {
    private val collections = mutableMapOf<String, Documents>()

    fun collection(path: String) = CollectionReference(collections.getOrPut(path) { linkedMapOf() })

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

/** The documents of a collection whose fields equal every value given. */
open class Query internal constructor(
    internal val documents: Documents,
    private val filters: List<Pair<String, Any?>>
) {
    fun whereEqualTo(field: String, value: Any?) = Query(documents, filters + (field to value))

    fun get(): Task<QuerySnapshot> = Tasks.forResult(QuerySnapshot(
        documents.filterValues { data -> filters.all { (field, value) -> data[field] == value } }
            .map { (id, data) -> DocumentSnapshot(DocumentReference(documents, id), data.toMap()) }
    ))
}

class CollectionReference internal constructor(documents: Documents) : Query(documents, emptyList()) {
    fun document(id: String) = DocumentReference(documents, id)

    fun add(data: Map<String, Any?>): Task<DocumentReference> {
        val reference = document(UUID.randomUUID().toString())
        reference.set(data)
        return Tasks.forResult(reference)
    }
}

class DocumentReference internal constructor(private val documents: Documents, val id: String) {
    fun set(data: Map<String, Any?>): Task<Void> {
        documents[id] = data.toMutableMap()
        return Tasks.forResult(null)
    }

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(this, documents[id]?.toMap()))

    /** Like Firestore, refuses to update a document that does not exist. */
    fun update(field: String, value: Any?): Task<Void> {
        val data = documents[id] ?: return Tasks.forException(Exception("No document to update: $id"))
        data[field] = value
        return Tasks.forResult(null)
    }

    fun delete(): Task<Void> {
        documents.remove(id)
        return Tasks.forResult(null)
    }
}

class DocumentSnapshot internal constructor(val reference: DocumentReference, private val data: Map<String, Any?>?) {
    val id: String get() = reference.id

    fun exists() = data != null

    fun getString(field: String) = data?.get(field) as String?
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>)
