package collections

object CollectionArrays {
    /**
     * Every empty input gets this one shared array. It is zero-length, so no caller can write into
     * it.
     */
    private val emptyResult: Array<Any?> = arrayOfNulls(0)

    /**
     * Copies a collection into a new array of objects.
     *
     * @param collection the collection to copy.
     * @return an array containing all of the elements in the argument.
     */
    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size

        if (size == 0) {
            return emptyResult
        }

        val iterator = collection.iterator()
        // The size only sets the starting length. The loop follows the iterator, so a collection
        // whose size and iteration disagree still copies correctly.
        if (!iterator.hasNext()) {
            return emptyResult
        }

        var result = arrayOfNulls<Any>(size)
        var i = 0
        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                if (!iterator.hasNext()) {
                    return result
                }

                // make some room
                var newCapacity = (i * 3 + 1) ushr 1
                // If i * 3 + 1 overflows, the result is no larger than i, so capacity is clamped
                // near Int.MAX_VALUE.
                if (newCapacity <= i) {
                    // check if overflow
                    newCapacity = Int.MAX_VALUE - 2
                    if (i >= Int.MAX_VALUE - 2) {
                        throw OutOfMemoryError()
                    }
                }
                result = result.copyOf(newCapacity)
            } else if (!iterator.hasNext()) {
                // The iterator ended early, so the array is trimmed to the elements actually read.
                return result.copyOf(i)
            }
        }
    }

    /**
     * Copies a collection into an array of objects. If the collection fits in the specified array, it is returned
     * therein. Otherwise, a new array is allocated with the runtime type of the specified array.
     *
     * @param collection the collection to copy.
     * @param array The template array for create the destination array.
     * @return an array containing all of the elements in the argument.
     */
    @JvmStatic
    fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size

        if (size == 0) {
            if (array.isNotEmpty()) {
                array[0] = null
            }
            return array
        }

        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (array.isNotEmpty()) {
                array[0] = null
            }
            return array
        }

        // The caller's array is reused when it fits; otherwise a new array with its component type
        // is made.
        var result: Array<Any?> = if (size <= array.size) {
            array
        } else {
            java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
        }

        var i = 0
        while (true) {
            result[i++] = iterator.next()

            if (i >= result.size) {
                // we need to grow result
                if (!iterator.hasNext()) {
                    return result
                }

                // make some room
                var newCapacity = (i * 3 + 1) ushr 1
                if (newCapacity <= i) {
                    // check if overflow
                    newCapacity = Int.MAX_VALUE - 2
                    if (i >= Int.MAX_VALUE - 2) {
                        throw OutOfMemoryError()
                    }
                }
                result = result.copyOf(newCapacity)
            } else if (!iterator.hasNext()) {
                if (result === array) {
                    // A null after the last element marks the end; slots beyond it keep their old
                    // contents.
                    result[i] = null // null-terminate
                    return array
                }

                return result.copyOf(i)
            }
        }
    }
}
