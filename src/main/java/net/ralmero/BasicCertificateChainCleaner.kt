package net.ralmero

import java.security.cert.Certificate
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Rebuilds a server's chain as leaf, issuer, issuer's issuer, ... up to a trusted root, using
 * [issuerIndex] for trusted certificates and the presented chain for the rest. Presented
 * certificates that are not on that path are left out, whatever their order was.
 */
class BasicCertificateChainCleaner(
    private val issuerIndex: IssuerIndex
) : CertificateChainCleaner() {

    override fun cleanChain(chain: List<Certificate>, hostname: String): List<Certificate> {
        // An empty chain has no leaf to start the path from.
        if (chain.isEmpty()) throw SSLPeerUnverifiedException("Empty certificate chain for $hostname")
        val unused = chain.drop(1).map { it as X509Certificate }.toMutableList()
        val path = mutableListOf(chain[0] as X509Certificate)
        var reachedTrust = false

        // The path can reach MAX_CHAIN_LENGTH + 1 certificates before the loop gives up.
        while (path.size <= MAX_CHAIN_LENGTH) {
            val current = path.last()

            // The trusted index is asked first, so a trusted issuer wins over a presented
            // certificate with the same name.
            val trusted = issuerIndex.findIssuer(current)
            if (trusted != null) {
                reachedTrust = true
                // A trusted self-signed certificate that is already last is not added twice.
                if (trusted != current) path.add(trusted)
                // Only a self-signed root ends the path. A trusted intermediate continues the
                // search from itself.
                if (isSelfSigned(trusted)) return path
                continue
            }

            val presented = unused.firstOrNull { signedBy(current, it) }
            if (presented != null) {
                // Removing it means each presented certificate is used at most once, which keeps
                // the walk finite.
                unused.remove(presented)
                path.add(presented)
                continue
            }

            // No further issuer: the chain is good only if it already passed a trusted certificate.
            if (reachedTrust) return path
            throw SSLPeerUnverifiedException(
                "No trusted certificate signed ${current.subjectX500Principal} for $hostname"
            )
        }
        throw SSLPeerUnverifiedException("Certificate chain for $hostname is too long: $path")
    }

    private fun signedBy(child: X509Certificate, issuer: X509Certificate): Boolean {
        // Names are compared first, so the costly signature check runs only against a likely
        // issuer.
        if (child.issuerX500Principal != issuer.subjectX500Principal) return false
        return try {
            child.verify(issuer.publicKey)
            true
        } catch (_: Exception) {
            false
        }
    }

    private fun isSelfSigned(cert: X509Certificate): Boolean = signedBy(cert, cert)

    private companion object {
        /** Upper bound on the path length, which also ends loops between cross-signed CAs. */
        const val MAX_CHAIN_LENGTH = 10
    }
}
