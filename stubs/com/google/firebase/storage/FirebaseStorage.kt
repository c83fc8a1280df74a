// Stand-in for Cloud Storage for Firebase, which no registry here serves: each object is a file
// under a temporary folder, and its download URL is that file's URI.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.nio.file.Files

class FirebaseStorage private constructor() {
    private val root by lazy { Files.createTempDirectory("storage").toFile() }

    val reference: StorageReference get() = StorageReference(root, "")

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance
    }
}

class StorageReference internal constructor(private val root: File, private val path: String) {
    fun child(path: String) = StorageReference(root, if (this.path.isEmpty()) path else "${this.path}/$path")

    fun putBytes(bytes: ByteArray): Task<StorageReference> {
        val file = File(root, path)
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
        return Tasks.forResult(this)
    }

    val downloadUrl: Task<Uri>
        get() {
            val file = File(root, path)
            return if (file.exists()) Tasks.forResult(Uri.fromFile(file))
            else Tasks.forException(Exception("Object does not exist at location: $path"))
        }
}
