package net.ralmero

import ja.Platform
import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager

abstract class CertificateChainCleaner {

    abstract fun cleanChain(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object {
        fun newChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
            // Platform builds the concrete cleaner for this trust manager.
            return Platform.a.g().c(trustManager)
        }
    }
}
