package unnamed;

public abstract interface ApiBase
extends cz
{
}
