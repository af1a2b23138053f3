/*
 * Keeps up to a fixed number of instances in an array used as a stack. release pushes at index
 * size and acquire pops from index size minus one, so the most recently released instance comes
 * back first. Both methods share the size counter, which marks the first free slot.
 */
package unnamed

class ObjectPool : InstancePool {

    constructor(maxSize: Int, mode: Int) : super() {
        this.poolMode = mode
        // A zero or negative capacity is rejected before the array is made, so pool always has at
        // least one slot.
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0".toString())
        }

        this.pool = arrayOfNulls(maxSize)
    }

    override fun release(instance: Any): Boolean {
        var result = false
        when (poolMode) {
            0 -> {
                // When the pool is full the instance is not stored and false is returned; e.g.
                // with maxSize 2 and size 2, nothing is written.
                if (size < pool.size) {
                    pool[size] = instance
                    size++
                    result = true
                }
                return result
            }
            else -> {
                // Other modes reject an instance that is already pooled
                for (po in pool) {
                    // Identity comparison, so an equal but distinct object is still accepted;
                    // empty null slots never match the non-null instance.
                    if (po === instance) {
                        throw IllegalStateException("Already in the pool!")
                    }
                }

                if (size < pool.size) {
                    pool[size] = instance
                    size++
                    result = true
                }
                return result
            }
        }
    }

    override fun acquire(): Any? {
        var obj: Any? = null
        when (poolMode) {
            0 -> {
                if (size > 0) {
                    size--
                    obj = pool[size]
                    // Clearing the slot leaves the pool with no reference to an instance once it
                    // is handed out.
                    pool[size] = null
                }
                return obj
            }
            else -> {
                if (size > 0) {
                    size--
                    obj = pool[size]
                    pool[size] = null
                }
                return obj
            }
        }
    }

    val pool: Array<Any?>
    var size: Int = 0
    val poolMode: Int
}
