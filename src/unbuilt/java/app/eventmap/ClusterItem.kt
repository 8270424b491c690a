/*
 * Selection holding a cluster key; equality comes from the key.
 */
package app.eventmap

import clustering.ClusterKey

data class ClusterItem(
    val cluster: ClusterKey
) : MapSelection() {
    override fun toString(): String = "Cluster(cluster=$cluster)"
}
