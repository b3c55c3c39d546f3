package unnamed

/** What is known of a declaration, as its owner gives it. */
interface DeclarationInfo
